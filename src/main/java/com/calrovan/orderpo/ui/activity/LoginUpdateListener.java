/*
 * Receives the update check's status, closes the progress shown while checking and forwards the
 * update details to LoginActivity.handleUpdate.
 */
package com.calrovan.orderpo.ui.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/**
 * Result of the update check that the login screen runs for a forced update. Only a newer version
 * (status 0) goes on to the update prompt.
 */
class LoginUpdateListener implements UmengUpdateListener {
	LoginUpdateListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// The progress closes on every status, so any status other than 0 ends the wait with
		// nothing more shown.
		ProgressDialogUtils.dismissProgress();
		if (updateStatus == 0) {
			activity.handleUpdate(updateInfo);
		}
	}

	private final LoginActivity activity;
}
