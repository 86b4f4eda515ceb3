/*
 * Re-runs the update check when the settings row is tapped, but only after an earlier check has
 * put the new-version text in the label.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class CheckUpdateClickListener implements View.OnClickListener {

	final SettingActivity activity;

	CheckUpdateClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.newVersionText.getText().toString().equals("有新版本点击更新")) {
			UmengUpdateAgent.update(activity);
		}
	}

}
