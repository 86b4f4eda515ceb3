/*
 * Receives the delay-time fetch result. On what 0 it passes fetcher.getDelayTime() to the
 * activity's uiHandler as msgDelayLoaded. On any other value it closes the progress dialog and
 * shows the delay area with a fixed title, but only when the order status text equals one fixed
 * label.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calrovan.orderpro.request.DelayTimeFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

class DelayStatusHandler extends Handler {
    final IndentDetailActivity activity;
    private final DelayTimeFetcher fetcher;

    DelayStatusHandler(IndentDetailActivity activity, DelayTimeFetcher fetcher) {
        this.activity = activity;
        this.fetcher = fetcher;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The progress dialog is not dismissed on this path; only the failure branch below
            // dismisses it.
            this.activity.uiHandler.obtainMessage(this.activity.msgDelayLoaded, this.fetcher.getDelayTime()).sendToTarget();
            return;
        }
        ProgressDialogUtils.dismissProgress();
        // The literal comes first, so a null indentStatusText compares false instead of throwing.
        if ("已评价".equals(this.activity.indentStatusText)) {
            this.activity.delayShopLayout.setVisibility(View.VISIBLE);
            this.activity.delayShopTitleView.setText("买家已评价");
        }
    }
}
