/*
 * Forwards a tap on the login screen's foot link to LoginActivity.openWebPage, passing a title and
 * AppConfig.orderRegisterUrl as the page to load.
 */
package com.calrovan.orderpo.ui.activity;

import android.view.View;

import waco.calrovan.android.data.AppConfig;

/**
 * Foot link of the login screen: opens the shop keeper registration page in the app's web page
 * screen, for those who are not registered yet.
 */
class FootViewClickListener implements View.OnClickListener {
	FootViewClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openWebPage("注册现场经理", AppConfig.orderRegisterUrl);
	}

	private final LoginActivity activity;
}
