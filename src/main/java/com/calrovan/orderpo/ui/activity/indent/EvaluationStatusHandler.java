package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.DelayTimeFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

class EvaluationStatusHandler extends Handler {
    final IndentDetailActivity activity;
    private final DelayTimeFetcher result;

    EvaluationStatusHandler(IndentDetailActivity paramIndentDetailActivity, DelayTimeFetcher paramDelayTimeRequestTask) {
        this.activity = paramIndentDetailActivity;
        this.result = paramDelayTimeRequestTask;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 0) {
            Message localMessage = this.activity.uiHandler.obtainMessage(1001, this.result.getDelayTime());
            this.activity.uiHandler.sendMessage(localMessage);
            return;
        }
        ProgressDialogUtils.dismissProgress();
        if ("已评价".equals(this.activity.indentStatusText)) {
            this.activity.delayShopLayout.setVisibility(0);
            this.activity.delayShopTitleView.setText("买家已评价");
        }
    }
}
