/*
 * Takes the accept request's result. Success is passed on as the activity's msgAccepted message to
 * its uiHandler. Failure closes the progress and shows the fetcher's error in a short toast.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.ReservationTableFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class AcceptResultHandler extends Handler {
    final IndentDetailActivity activity;
    private final ReservationTableFetcher fetcher;

    AcceptResultHandler(IndentDetailActivity activity, ReservationTableFetcher fetcher) {
        this.activity = activity;
        this.fetcher = fetcher;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.activity.uiHandler.obtainMessage(this.activity.msgAccepted).sendToTarget();
            // Returning here skips the dismiss, so the progress dialog stays open on success.
            return;
        }
        ProgressDialogUtils.dismissProgress();
        ToastUtils.makeToast(this.activity.activityContext, this.fetcher.getErrorMessage(), 0).show();
    }
}
