/*
 * Click handler that closes CheckApplyDelayTimeActivity with finish, without sending a decision or
 * setting any result code.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

/** Dismisses the delay review screen. */
class CheckDelayCloseListener implements View.OnClickListener {
    final CheckApplyDelayTimeActivity activity;
    CheckDelayCloseListener(CheckApplyDelayTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
