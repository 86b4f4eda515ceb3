/*
 * Turns each update-check result into label text or an update dialog; status 2 and unlisted values
 * change nothing.
 */
package com.calrovan.orderpo.ui.activity.setting;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {

	final SettingActivity activity;

	SettingUpdateListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0:
			// The first status-0 result only sets the label; once it shows that text, the
			// tap-driven re-check opens the dialog.
			if (!activity.newVersionText.getText().toString().equals("有新版本点击更新")) {
				activity.newVersionText.setText("有新版本点击更新");
			} else {
				UmengUpdateAgent.showUpdateDialog(activity.activityContext,updateInfo);
			}
			break;
		case 1:
			activity.newVersionText.setText("已是最新版本");
			break;
		case 2:
			break;
		case 3:
			activity.newVersionText.setText("已是最新版本");
			break;
		}
	}

}
