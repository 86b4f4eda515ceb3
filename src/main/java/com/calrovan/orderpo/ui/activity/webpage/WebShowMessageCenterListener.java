/*
 * Opens the message center screen with its title and the address in AppConfig.msgCenterUrl, read
 * at tap time, so any later change to that field is used.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.content.Intent;
import android.view.View;

import waco.calrovan.android.data.AppConfig;

class WebShowMessageCenterListener implements View.OnClickListener {

	final WebShowActivity activity;

	WebShowMessageCenterListener(WebShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity.activityContext, MessageCenterWebActivity.class);
		intent.putExtra("Title", "消息中心");
		intent.putExtra("mUrl", AppConfig.msgCenterUrl);
		activity.startActivity(intent);
	}
}
