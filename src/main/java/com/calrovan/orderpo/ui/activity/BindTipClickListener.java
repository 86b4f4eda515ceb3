/*
 * Launches another app's screen by an explicit package and class name, and falls back to a toast
 * when it can't be started.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.Intent;
import android.view.View;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Tip under the login form: opens the 星河汇 app, where the account's phone is bound again.
 */
class BindTipClickListener implements View.OnClickListener {
	BindTipClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		try {
			// Starting the other app by class name throws when it is not installed.
			intent.setClassName("waco.calrovan.android",
					"waco.calrovan.android.ui.activity.LoadingActivity");
			activity.startActivity(intent);
		} catch (Exception e) {
			// Any failure to start is only logged; the toast's duration of 0 is
			// Toast.LENGTH_SHORT.
			e.printStackTrace();
			ToastUtils.makeToast(activity, "请先安装星河汇！", 0).show();
		}
	}

	private final LoginActivity activity;
}
