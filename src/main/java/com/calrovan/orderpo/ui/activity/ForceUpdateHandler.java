/*
 * Handles the logout request's result on the main tabs screen. A what of 0 clears the stored
 * login, sets AppConfig.enabled and moves to the login screen, passing the remind text along. Any
 * other what leaves the user where they are and shows the request's error text if it has any.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.orderpro.ui.tools.LoginStateUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Logout result when a forced update is required: the session is cleared and the login screen
 * opens with the update prompt.
 */
class ForceUpdateHandler extends Handler {
	ForceUpdateHandler(OrderproActivity orderproActivity) {
		activity = orderproActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			LoginStateUtil.clear();
			AppConfig.enabled = true;

			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("forceupdate", 1);
			intent.putExtra("remindlanguage", activity.remindLanguage);
			activity.startActivity(intent);
			// Finishing the tabs screen keeps Back from returning to it after the logout.
			activity.finish();
		} else {
			if (!StringUtils.isEmpty(activity.logoutRequest.getErrorDesc()))
				ToastUtils.makeToast(activity, activity.logoutRequest.getErrorDesc(), Toast.LENGTH_SHORT).show();
		}
	}

	private final OrderproActivity activity;
}
