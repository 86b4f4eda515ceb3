package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.ReservationTableFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class CancelResultHandler extends Handler {
    final IndentDetailActivity activity;
    private final ReservationTableFetcher result;

    CancelResultHandler(IndentDetailActivity paramIndentDetailActivity, ReservationTableFetcher paramReservationUnmarkRequestTask) {
        this.activity = paramIndentDetailActivity;
        this.result = paramReservationUnmarkRequestTask;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 0) {
            Message localMessage = this.activity.uiHandler.obtainMessage(1002);
            this.activity.uiHandler.sendMessage(localMessage);
            return;
        }
        ProgressDialogUtils.dismissProgress();
        ToastUtils.makeToast(this.activity.activityContext, this.result.getErrorMessage(), 0).show();
    }
}
