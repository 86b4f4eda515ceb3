/*
 * Handler that receives BankcardCountdownTask's messages on the activity side and redraws the
 * verification code button. Each tick shows the remaining seconds on a gray button, while the done
 * message stops the timer, clears counting and restores the green label.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpo.R;

/**
 * Updates the verification code button of AddMyBankcardActivity during and after the countdown.
 */
class BankcardCodeHandler extends Handler {
    final AddMyBankcardActivity activity;

    BankcardCodeHandler(AddMyBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.timerTickMessage) {
            activity.getCheckNumButton.setText("获取验证码(" + activity.countdownSeconds + ")");
            activity.getCheckNumButton.setBackgroundResource(R.drawable.btn_allgray_normal);
            activity.getCheckNumButton.setTextColor(Color.parseColor("#888888"));
        }

        if (msg.what == activity.timerDoneMessage) {
            // Cancelling the timer stops further runs, and clearing counting lets
            // BankcardCodeClickListener request a new code again.
            activity.countdownTimer.cancel();
            activity.counting = false;
            activity.getCheckNumButton.setText("获取短信验证码");
            activity.getCheckNumButton.setBackgroundResource(R.drawable.btn_navgreen_normal);
            activity.getCheckNumButton.setTextColor(activity.getResources().getColor(R.color.true_white));
        }
    }
}
