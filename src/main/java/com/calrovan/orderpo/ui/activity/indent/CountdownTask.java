/*
 * Timer tick that counts down the activity's remainingSeconds once per run. On the run where the
 * counter reads zero, it posts msgLocateTimeout to the activity's UI handler.
 */
package com.calrovan.orderpo.ui.activity.indent;

import java.util.TimerTask;

import waco.calrovan.orderpro.ui.tools.LogUtil;

class CountdownTask extends TimerTask {
    final IndentDetailActivity activity;

    CountdownTask(IndentDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        LogUtil.d("IndentDetailActivity", "开启记时线程:" + activity.remainingSeconds);
        if (activity.remainingSeconds == 0)
            activity.uiHandler.sendEmptyMessage(activity.msgLocateTimeout);
        activity.remainingSeconds--;
    }
}
