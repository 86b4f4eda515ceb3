/*
 * Finishes the settings screen when its back button is tapped; nothing is saved or cleared.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.view.View;

class SettingBackListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingBackListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
