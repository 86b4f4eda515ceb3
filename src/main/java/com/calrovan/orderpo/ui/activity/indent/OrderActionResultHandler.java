package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.ProductOrderDetailFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class OrderActionResultHandler extends Handler {
    final IndentDetailActivity activity;

    private final ProductOrderDetailFetcher result;

    OrderActionResultHandler(IndentDetailActivity paramIndentDetailActivity, ProductOrderDetailFetcher paramProductOrderDetailRequestTask) {
        this.activity = paramIndentDetailActivity;
        this.result = paramProductOrderDetailRequestTask;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 0) {
            Message localMessage = this.activity.uiHandler.obtainMessage(1000, this.result.getOrderDetail());
            this.activity.uiHandler.sendMessage(localMessage);
            return;
        }
        ProgressDialogUtils.dismissProgress();
        ToastUtils.makeToast(this.activity.activityContext, this.result.getErrorMessage(), 0).show();
    }
}
