/*
 * Gates the login on the membership check's result, reading the failure text from the fetcher that
 * made the request.
 */
package com.calrovan.orderpo.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrovan.orderpro.request.PractitionerInfoFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Result of the membership check (Shop/ChkPractitionerInfo) that follows the login. A what of 0
 * goes on with the login; otherwise the progress closes and the server's message shows.
 */
class PractitionerInfoCallback extends Handler {
	PractitionerInfoCallback(LoginActivity loginActivity, PractitionerInfoFetcher fetcher) {
		activity = loginActivity;
		this.fetcher = fetcher;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// The progress is left open here because the login goes on from onLoginClick.
			activity.onLoginClick();
		} else {
			ProgressDialogUtils.dismissProgress();
			ToastUtils.makeToast(activity, fetcher.getErrorMessage(), Toast.LENGTH_LONG).show();
		}
	}

	private final LoginActivity activity;
	private final PractitionerInfoFetcher fetcher;
}
