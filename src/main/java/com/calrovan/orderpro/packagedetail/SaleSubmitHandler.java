/*
 * Receives the reply to a SetTableProductStatusTask for an EditIndentDetailActivity. It dismisses
 * the progress dialog before looking at the result. When what is 0 it shows a long success toast
 * and finishes the activity. Any other value shows the request's error text and leaves the screen
 * open.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.SetTableProductStatusTask;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * 上下架提交
*/
class SaleSubmitHandler extends Handler {
	final EditIndentDetailActivity activity;
	private final SetTableProductStatusTask request;

	SaleSubmitHandler(EditIndentDetailActivity editIndentDetailActivity,
			SetTableProductStatusTask req) {
		activity = editIndentDetailActivity;
		request = req;
	}

	@Override
    public void handleMessage(Message msg) {
        ProgressDialogUtils.dismissProgress();
        if (msg.what == 0) {
            ToastUtils.showToast(activity.activityContext, "提交成功", "l");
            activity.finish();
        } else {
            ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(), 500).show();
        }
    }
}
