/*
 * Opens the in-app web page screen with the help title and a fixed help address.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

class HelpClickListener implements View.OnClickListener {

	final SettingActivity activity;

	HelpClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity.activityContext, WebShowActivity.class);
		// WebShowActivity reads these two keys, Title and mUrl, in its onCreate.
		intent.putExtra("Title", "使用帮助");
		intent.putExtra("mUrl", "http://www.help-site.example/m/wap/help.htm");
		activity.startActivity(intent);
	}

}
