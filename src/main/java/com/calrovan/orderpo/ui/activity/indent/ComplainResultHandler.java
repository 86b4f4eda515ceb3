/*
 * Handler that receives the outcome of the complaint request made with OrderApplyRequest, then
 * closes the progress dialog and toasts the request's error message.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/** Handles the complaint submission result. */
class ComplainResultHandler extends Handler {
    private final OrderApplyRequest request;
    final ComplainActivity activity;
	ComplainResultHandler(ComplainActivity activity,
            OrderApplyRequest request) {
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed before branching, so it closes on success and on failure.
		ProgressDialogUtils.dismissProgress();
		// A what of 0 toasts and finishes ComplainActivity; any other value toasts and leaves the
		// form open.
		if(msg.what == 0){
			ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(), Toast.LENGTH_SHORT).show();
			activity.finish();
		}else {
			ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
