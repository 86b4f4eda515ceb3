/*
 * Click handler on the delay review screen that approves the delay request currently shown in
 * CheckApplyDelayTimeActivity.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/** Approves a delay request. */
class ApproveDelayClickListener implements View.OnClickListener {
    final CheckApplyDelayTimeActivity activity;
    ApproveDelayClickListener(CheckApplyDelayTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends decision "Y" with the id from the activity's delayTimeBean, so that bean must be
        // set before this click can run.
        activity.submitDelay(activity.delayTimeBean.id, "Y");
        ProgressDialogUtils.dismissProgress();
    }
}
