/*
 * Starts the image tutorial screen from the settings row wired in SettingActivity.setupViews; no
 * extras are passed, since PhotoTeachActivity reads none.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.content.Intent;
import android.view.View;

class PhotoTeachOpenListener implements View.OnClickListener {

	final SettingActivity activity;

	PhotoTeachOpenListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext, PhotoTeachActivity.class);
		activity.startActivity(intent);
	}

}
