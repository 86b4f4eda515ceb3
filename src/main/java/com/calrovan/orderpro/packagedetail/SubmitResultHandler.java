/*
 * Handles the reply of a SetTableProductStatusTask. The progress dialog is closed first, then what
 * == 0 shows a success toast and finishes the edit activity, and any other value keeps the screen
 * open and shows the task's error message.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.SetTableProductStatusTask;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

final class SubmitResultHandler extends Handler {
    final SetTableeditActivity activity;

    SubmitResultHandler(SetTableeditActivity activity, SetTableProductStatusTask task) {
      this.activity = activity;
      response = task;
    }

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogUtils.dismissProgress();
		if (msg.what == 0) {
			ToastUtils.showToast(activity.activityContext, "提交成功", "l");
			activity.finish();
		} else {
			ToastUtils.makeToast(activity.activityContext, response.getErrorMessage(), 500).show();
		}
	}

	private final SetTableProductStatusTask response;
}
