package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * Requests a verification code in AddMyBankcardActivity unless a countdown is running.
 */
class BankcardCodeClickListener implements View.OnClickListener {
    final AddMyBankcardActivity activity;

    BankcardCodeClickListener(AddMyBankcardActivity activity) {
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
