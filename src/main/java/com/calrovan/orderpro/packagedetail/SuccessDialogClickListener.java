/*
 * Button handler for a success dialog on the edit screen. It sets result code 5000 before
 * finishing so the launching activity receives that code, shows a success toast, and dismisses the
 * dialog before finishing.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

final class SuccessDialogClickListener implements DialogInterface.OnClickListener {
    final SetTableeditActivity activity;

    SuccessDialogClickListener(SetTableeditActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setResult(5000);
		ToastUtils.showToast(activity.activityContext, "提交成功", "l");
		dialog.dismiss();
		activity.finish();
	}
}
