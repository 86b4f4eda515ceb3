/*
 * Handles the result of the background logout sent from onDestroy. Success clears saved login
 * state and sends the logout broadcast without opening any screen, because the agreement screen is
 * already being destroyed when the request goes out. Failure shows the request's error text when
 * it is not empty.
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

class SellerAgreementSilentLogoutHandler extends Handler {
	SellerAgreementSilentLogoutHandler(SellerAgreementActivity sellerAgreementActivity) {
		super();
		activity = sellerAgreementActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// 服务器返回退出成功.
			LoginStateUtil.clear();

			AppConfig.enabled = true;
			// 发送登出广播.
			final Intent logoutIntent = new Intent("COM.CALROVAN.ORDERPO.LOGOUT.BROADCAST");
			// The broadcast lets screens registered for it, such as OrderproActivity, react to the
			// ended session.
			activity.activityContext.sendBroadcast(logoutIntent);
		} else {
			if (!StringUtils.isEmpty(activity.logoutRequest.getErrorDesc()))
				ToastUtils.makeToast(activity.activityContext, activity.logoutRequest.getErrorDesc(), Toast.LENGTH_SHORT).show();
		}
	}
	
	private final SellerAgreementActivity activity;
}
