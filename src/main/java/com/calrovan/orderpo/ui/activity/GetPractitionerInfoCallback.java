/*
 * Closes the login progress on every result, then routes by the what code: 0 chooses between the
 * agreement screen and the normal route, and anything else asks the user to retry.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Result of loading the seller's profile (Shop/GetPractitionerInfo), the last step of the login.
 * A seller who has not yet accepted the seller agreement is shown it first.
 */
class GetPractitionerInfoCallback extends Handler {
	GetPractitionerInfoCallback(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogUtils.dismissProgress();
		if (msg.what == 0) {
			if (activity.isSellerAgreementAccepted()) {
				activity.routeAfterLogin();
			} else {
				activity.startActivity(new Intent(activity, SellerAgreementActivity.class));
				// The login screen is finished so that Back from the agreement does not return to
				// it.
				activity.finish();
			}
		} else {
			ToastUtils.makeToast(activity, "网络异常，请重试", Toast.LENGTH_LONG).show();
		}
	}

	private final LoginActivity activity;
}
