package com.calrovan.orderpo.ui.activity.setting;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// On SettingActivity this method performs the logout, not display setup.
		activity.initDisplayOptions();
	}

}
