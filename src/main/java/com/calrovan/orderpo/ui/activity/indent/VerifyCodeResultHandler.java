/*
 * Turns the result of a ConsumeCodeFetcher check into updates on IndentDetailActivity. On success
 * it signals msgConsumed and copies the fetcher's response and close flag onto the activity;
 * otherwise it shows a toast asking for the code again. Either way the progress dialog is
 * dismissed.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.ConsumeCodeFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class VerifyCodeResultHandler extends Handler {
    final IndentDetailActivity activity;
    private final ConsumeCodeFetcher fetcher;

    VerifyCodeResultHandler(IndentDetailActivity activity, ConsumeCodeFetcher fetcher) {
        this.activity = activity;
        this.fetcher = fetcher;
    }

    public void handleMessage(Message msg) {
        // A what of 0 means success, and every other value is treated as a wrong code.
        if (msg.what == 0) {
            this.activity.uiHandler.obtainMessage(this.activity.msgConsumed).sendToTarget();
            this.activity.consumeResponse = this.fetcher.getResponse().toString();
            this.activity.consumeCloseFlag = this.fetcher.getCloseFlag();
            ProgressDialogUtils.dismissProgress();
            return;
        }
        ProgressDialogUtils.dismissProgress();
        ToastUtils.makeToast(this.activity.activityContext, "消费码错误，请再次输入", 1).show();
    }
}
