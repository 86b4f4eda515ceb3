/*
 * Dialog button listener for a finished submit. It sets result code 5000 before finish, so the
 * code reaches the caller, then shows a long toast, dismisses the dialog and closes the activity.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class IndentSubmitDialogListener implements DialogInterface.OnClickListener {
	final EditIndentDetailActivity activity;

	IndentSubmitDialogListener(EditIndentDetailActivity editIndentDetailActivity) {
		activity = editIndentDetailActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setResult(5000);
		ToastUtils.showToast(activity.activityContext, "提交成功", "l");
		dialog.dismiss();
		activity.finish();
	}
}
