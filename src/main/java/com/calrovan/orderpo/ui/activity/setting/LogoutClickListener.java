/*
 * Hands a tap on the logout row to SettingActivity.logout, which does all the sign-out work.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.logout();
	}

}
