/*
 * Handles the result of the logout sent on disagreeing. On a what of 0 it clears saved login
 * state, sends the logout broadcast, opens the login screen and finishes the agreement screen.
 * Otherwise the screen stays and shows the request's error text when there is any.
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

class SellerAgreementLogoutHandler extends Handler {
	SellerAgreementLogoutHandler(SellerAgreementActivity sellerAgreementActivity) {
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
			activity.activityContext.sendBroadcast(logoutIntent);

			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// An empty error description leaves the failure silent.
			if (!StringUtils.isEmpty(activity.logoutRequest.getErrorDesc()))
				ToastUtils.makeToast(activity.activityContext, activity.logoutRequest.getErrorDesc(), Toast.LENGTH_SHORT).show();
		}
	}
	
	private final SellerAgreementActivity activity;
}
