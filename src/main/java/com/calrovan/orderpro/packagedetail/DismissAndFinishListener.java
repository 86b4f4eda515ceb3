/*
 * Dialog button listener that dismisses the dialog and then finishes the EditIndentDetailActivity,
 * so the dialog is closed before its screen goes away.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
	final EditIndentDetailActivity activity;

	DismissAndFinishListener(EditIndentDetailActivity editIndentDetailActivity) {
		activity = editIndentDetailActivity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
