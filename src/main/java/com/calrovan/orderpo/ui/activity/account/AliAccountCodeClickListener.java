package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * Requests a verification code in AddMyAliAccountActivity unless a countdown is running.
 */
class AliAccountCodeClickListener implements View.OnClickListener {
    final AddMyAliAccountActivity activity;

    AliAccountCodeClickListener(AddMyAliAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Taps are ignored while counting is true, so a running countdown blocks a second code
     * request.
     */
    public void onClick(View v) {
        if (!activity.counting) {
            activity.sendVerifyCode();
        }
    }
}
