/*
 * Handler for the finished cash application request. On what 0 it shows the request's message;
 * when actionFlag is 3 it also deducts the applied amount from the account balance, stores the
 * account in UserSession and sets result 1000, then closes the page. Otherwise it shows the error
 * unless the result code is -1.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Handles the result of a cash application in ApplyCashActivity.
 */
class ApplyCashResultHandler extends Handler {
    final ApplyCashActivity activity;
    private final ApplyCashRequest request;
    /**
     * The amount captured when the request was built; it is subtracted from the balance only on
     * success.
     */
    private final int amount;

    ApplyCashResultHandler(ApplyCashActivity activity, ApplyCashRequest request, int amount) {
        this.activity = activity;
        this.request = request;
        this.amount = amount;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
            if (activity.actionFlag == 3) {
                // For example, a balance of 500 and an amount of 200 leave 300, which is then
                // stored in UserSession.
                activity.account.balance -= amount;
                UserSession.setFinancialInfo(activity.account);
                activity.setResult(1000);
            }
            activity.finish();
        } else if (request.getResultCode() != -1) {
            ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
        }
        // Dismissed on every path, including a result code of -1 that shows no toast.
        ProgressDialogUtils.dismissProgress();
    }
}
