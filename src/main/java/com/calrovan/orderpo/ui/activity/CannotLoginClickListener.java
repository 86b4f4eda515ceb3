/*
 * Forwards a tap on the link to LoginActivity.openWebPage, with a title and the find-password
 * address from AppConfig.
 */
package com.calrovan.orderpo.ui.activity;

import android.view.View;

import waco.calrovan.android.data.AppConfig;

/**
 * "无法登录" link: opens the find-password page in the app's web page screen.
 */
class CannotLoginClickListener implements View.OnClickListener {
	CannotLoginClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openWebPage("找回密码", AppConfig.findPassUrl);
	}

	private final LoginActivity activity;
}
