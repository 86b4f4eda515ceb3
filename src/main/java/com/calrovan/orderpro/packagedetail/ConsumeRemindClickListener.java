/*
 * Click handler that only shows a toast saying the system's default consumption reminder cannot be
 * edited; nothing on the screen or in storage changes.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

final class ConsumeRemindClickListener implements android.view.View.OnClickListener {
    final SetTableeditActivity activity;

    ConsumeRemindClickListener(SetTableeditActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity.activityContext, "系统默认的消费提醒无法编辑", "s");
	}
}
