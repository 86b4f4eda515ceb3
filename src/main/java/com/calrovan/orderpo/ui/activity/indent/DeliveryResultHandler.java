package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.RejectOrderFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class DeliveryResultHandler extends Handler {
    final IndentDetailActivity activity;
    private final RejectOrderFetcher result;

    DeliveryResultHandler(IndentDetailActivity paramIndentDetailActivity, RejectOrderFetcher paramRejectOrderRequestTask) {
        this.activity = paramIndentDetailActivity;
        this.result = paramRejectOrderRequestTask;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 0) {
            Message localMessage = this.activity.uiHandler.obtainMessage(1004);
            this.activity.uiHandler.sendMessage(localMessage);
            return;
        }
        ProgressDialogUtils.dismissProgress();
        ToastUtils.makeToast(this.activity.activityContext, this.result.getErrorMessage(), 0).show();
    }
}
