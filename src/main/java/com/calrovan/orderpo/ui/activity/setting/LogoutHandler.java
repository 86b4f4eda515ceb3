/*
 * Receives the result of the logout request sent from SettingActivity.logout, after that screen
 * has already been finished.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class LogoutHandler extends Handler {

	final SettingActivity activity;

	LogoutHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A what of 0 sets the global enabled flag and broadcasts the logout action; any other
		// value shows the request's error text as a toast, but only if that text is non-empty.
		if (msg.what == 0) {
			AppConfig.enabled=true;
			Intent intent = new Intent("COM.CALROVAN.ORDERPO.LOGOUT.BROADCAST");
			activity.activityContext.sendBroadcast(intent);
		} else {
			if (!StringUtils.isEmpty(activity.logoutRequest.getErrorDesc())) {
				ToastUtils.makeToast(activity.activityContext,
						activity.logoutRequest.getErrorDesc(), 0).show();
			}
		}
	}

}
