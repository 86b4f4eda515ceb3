/*
 * Receives the outcome of a GetEvaluationRequest. It always dismisses the progress dialog first.
 * On code 0 it stores the first evaluation in the activity and asks the activity's handler to show
 * it; otherwise it toasts the request's error message.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class EvaResultHandler extends Handler{

    final EvaDetailActivity activity;
    private final GetEvaluationRequest result;

    EvaResultHandler(EvaDetailActivity evaDetailActivity, GetEvaluationRequest getEvaluationRequest) {
        activity = evaDetailActivity;
        result = getEvaluationRequest;
    }

    @Override
    public void handleMessage(Message msg) {
        ProgressDialogUtils.dismissProgress();
        if (msg.what == 0) {
            activity.evaBean = result.getEvaluations().get(0);
            activity.handler.sendEmptyMessage(activity.msgShowEvaluation);
            return;
        }
        ToastUtils.makeToast(activity.activityContext, result.getErrorMessage(), 0).show();
    }
}
