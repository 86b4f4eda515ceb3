/*
 * Click handler on the delay review screen that rejects the delay request currently shown in
 * CheckApplyDelayTimeActivity.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/** Rejects a delay request. */
class RejectDelayClickListener implements View.OnClickListener {
    final CheckApplyDelayTimeActivity activity;
    RejectDelayClickListener(CheckApplyDelayTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends decision "N" with the id from the activity's delayTimeBean, so that bean must be
        // set before this click can run.
        activity.submitDelay(activity.delayTimeBean.id, "N");
        ProgressDialogUtils.dismissProgress();
    }
}
