package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.ConsumeCodeFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class VerifyCodeResultHandler extends Handler {
    final IndentDetailActivity activity;
    private final ConsumeCodeFetcher result;

    VerifyCodeResultHandler(IndentDetailActivity paramIndentDetailActivity, ConsumeCodeFetcher paramConsumeCodeRequestTask) {
        this.activity = paramIndentDetailActivity;
        this.result = paramConsumeCodeRequestTask;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 0) {
            Message localMessage = this.activity.uiHandler.obtainMessage(1003);
            this.activity.uiHandler.sendMessage(localMessage);
            this.activity.consumeResponse = this.result.getResponse().toString();
            this.activity.consumeCloseFlag = this.result.getCloseFlag();
            ProgressDialogUtils.dismissProgress();
            return;
        }
        ProgressDialogUtils.dismissProgress();
        ToastUtils.makeToast(this.activity.activityContext, "消费码错误，请再次输入", 1).show();
    }
}
