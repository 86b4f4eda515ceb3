/*
 * Receives the result of the loading screen's logout request. A what of 0 means success: saved
 * login state is cleared, the logout broadcast goes out, and the login screen replaces this one.
 * Any other value leaves the screen in place and shows the request's error text, if there is any.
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

class LoadingHandler extends Handler {
	LoadingHandler(LoadingActivity loadingActivity) {
		activity = loadingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// 服务器返回退出成功.
			LoginStateUtil.clear();

			AppConfig.enabled = true;
			// 发送登出广播.
			final Intent logoutIntent = new Intent("COM.CALROVAN.ORDERPO.LOGOUT.BROADCAST");
			// Screens registered for this action, such as OrderproActivity, learn that the session
			// ended.
			activity.activityContext.sendBroadcast(logoutIntent);

			Intent intent = new Intent(activity.activityContext, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// On failure the error comes from the logout request, and a toast appears only if
			// there is a message.
			if (!StringUtils.isEmpty(activity.logoutRequest.getErrorDesc()))
				ToastUtils.makeToast(activity.activityContext, activity.logoutRequest.getErrorDesc(), Toast.LENGTH_SHORT).show();
		}
	}

	private final LoadingActivity activity;
}
