/*
 * Runs after the user info request and acts on the activity's fields. It stops the refresh view
 * and the progress dialog whatever the outcome.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/**
 * Handles the result of reloading the user info in UserDetailInfoActivity.
 */
class UserAccountHandler extends Handler {
    final UserDetailInfoActivity activity;

    UserAccountHandler(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The refresh indicator is stopped on every result, so it ends even when the reload
        // failed.
        activity.refreshableView.onRefreshComplete();
        // Only what 0 replaces userInfo, and the screen is redrawn only when the login can be
        // restored.
        if (msg.what == 0) {
            activity.userInfo = UserSession.getFinancialInfo();
            if (UserSession.restoreLogin()) {
                activity.updateUserInfo();
            }
        }
        // The progress dialog is dismissed last, after any redraw, and on failure as well.
        ProgressDialogUtils.dismissProgress();
    }
}
