/*
 * Handler for the outcome of a verification code request on the bank card page, showing the
 * request's error message as a toast.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Shows the error of a failed verification code request in AddMyBankcardActivity.
 */
class BankcardResultHandler extends Handler {
    final AddMyBankcardActivity activity;
    private final BindTelSendCodeRequest request;

    BankcardResultHandler(AddMyBankcardActivity activity, BindTelSendCodeRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message with what 0 gets no feedback here; any other value shows the request's
        // message.
        if (msg.what != 0) {
            ToastUtils.showToast(activity.activityContext, request.getErrorMessage(), "s");
        }
    }
}
