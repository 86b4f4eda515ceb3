/*
 * Dialog button handler that only dismisses the dialog and leaves the login screen as it is.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnClickListener {

	LoginDialogDismissListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	private final LoginActivity activity;
}
