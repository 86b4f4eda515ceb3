/*
 * Timer task that drives the verification code countdown of the bank card page: each run posts a
 * tick message to the activity's handler while seconds remain, posts a done message at zero, then
 * decrements countdownSeconds.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Message;

import java.util.TimerTask;

import waco.calrovan.orderpro.ui.tools.LogUtil;

/**
 * Verification code countdown of AddMyBankcardActivity.
 */
class BankcardCountdownTask extends TimerTask {
    final AddMyBankcardActivity activity;

    BankcardCountdownTask(AddMyBankcardActivity activity) {
        this.activity = activity;
    }

    public void run() {
        LogUtil.d(AddMyBankcardActivity.className, "开启记时线程:" + activity.countdownSeconds);
        if (activity.countdownSeconds > 0) {
            Message message = new Message();
            message.what = activity.timerTickMessage;
            activity.handler.sendMessage(message);
        }

        // Tested after the tick branch, so at 0 only the done message goes out; starting at 2,
        // three runs send tick, tick, then done.
        if (activity.countdownSeconds == 0) {
            Message message = new Message();
            message.what = activity.timerDoneMessage;
            activity.handler.sendMessage(message);
        }
        // The decrement runs every time, so once past zero the value goes negative and no further
        // messages are sent.
        activity.countdownSeconds--;
    }
}
