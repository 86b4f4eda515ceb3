/*
 * Receives the reply to a SaveProductRequest for an EditIndentDetailActivity. Both branches show a
 * toast with the request's error message text, and what == 0 also calls showAddSuccessDialog. The
 * progress dialog is dismissed last, after the toast and dialog are shown.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrovan.orderpro.packagedetail.api.SaveProductRequest;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/**
 * 新建提交状态
*/
class SubmitDetailHandler extends Handler {
	final EditIndentDetailActivity activity;
	private final SaveProductRequest request;

	SubmitDetailHandler(EditIndentDetailActivity editIndentDetailActivity,
			SaveProductRequest req) {
		activity = editIndentDetailActivity;
		request = req;
	}

	@Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Toast.makeText(activity.activityContext, request.getErrorMessage(), 500).show();
            activity.showAddSuccessDialog();
        } else {
            Toast.makeText(activity.activityContext, request.getErrorMessage(), 500).show();
        }
        ProgressDialogUtils.dismissProgress();
    }
}
