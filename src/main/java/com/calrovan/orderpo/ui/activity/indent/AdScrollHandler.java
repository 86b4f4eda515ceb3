/*
 * Any message, whatever its what, moves the pager to adIndex as read at handling time, so a sender
 * only updates adIndex and posts a message.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

/** Moves the ad pager to the activity's current ad index. */
class AdScrollHandler extends Handler {
    final IndentManagementActivity activity;
    AdScrollHandler(IndentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.adPager.setCurrentItem(activity.adIndex);
    }
}
