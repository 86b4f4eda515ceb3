package com.calrovan.orderpo.ui.activity;

import android.content.DialogInterface;

/**
 * Retry button: runs the agreement check again.
 */
class LoadingRetryClickListener implements DialogInterface.OnClickListener {
	LoadingRetryClickListener(LoadingActivity loadingActivity) {
		activity = loadingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.checkAgreement();
	}

	private final LoadingActivity activity;
}
