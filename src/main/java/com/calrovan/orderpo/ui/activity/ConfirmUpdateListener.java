/*
 * Holds the update response the dialog was built for. When the confirm button is pressed, it hands
 * that response, with the login screen as context, to UmengUpdateAgent.startDownload; which button
 * fired is not checked.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.DialogInterface;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

/**
 * Confirm button of the "新版本提示" dialog: downloads the new version, which
 * UpdateDownloadListener follows.
 */
class ConfirmUpdateListener implements DialogInterface.OnClickListener {
	ConfirmUpdateListener(LoginActivity loginActivity, UpdateResponse updateInfo) {
		activity = loginActivity;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UmengUpdateAgent.startDownload(activity, updateInfo);
	}

	private final LoginActivity activity;
	private final UpdateResponse updateInfo;
}
