/*
 * Attached to reminders that cannot be edited. A tap only shows a toast saying that system default
 * reminders are not editable; nothing else changes.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class ReadOnlyRemindClickListener implements android.view.View.OnClickListener {
    final EditIndentDetailActivity activity;

    ReadOnlyRemindClickListener(EditIndentDetailActivity editindentdetailactivity) {
        activity = editindentdetailactivity;
    }

    public void onClick(View v) {
        ToastUtils.showToast(activity.activityContext, "系统默认的消费提醒无法编辑", "s");
    }
}
