/*
 * Dialog button listener that only dismisses the dialog and leaves the EditIndentDetailActivity
 * open and unchanged.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final EditIndentDetailActivity activity;

	DismissDialogListener(EditIndentDetailActivity editIndentDetailActivity) {
		activity = editIndentDetailActivity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
