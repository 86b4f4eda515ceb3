package com.calrovan.orderpo.ui.activity;

import android.content.DialogInterface;

/**
 * Retry button: logs out, so that the user can log in again with the other account.
 */
class LoadingRetryClickListener implements DialogInterface.OnClickListener {
	LoadingRetryClickListener(LoadingActivity loadingActivity) {
		activity = loadingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}

	private final LoadingActivity activity;
}
