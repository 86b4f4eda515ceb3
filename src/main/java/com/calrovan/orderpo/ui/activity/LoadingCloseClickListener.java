/*
 * Dialog button handler that dismisses the dialog first and then finishes the loading activity
 * that owns it.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.DialogInterface;

class LoadingCloseClickListener implements DialogInterface.OnClickListener {
	LoadingCloseClickListener(LoadingActivity loadingActivity) {
		activity = loadingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

	private final LoadingActivity activity;
}
