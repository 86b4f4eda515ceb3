/*
 * Routes the login request's outcome: a what of 0 moves on to the registration request, while any
 * other value closes the progress dialog and reports the error.
 */
package com.calrovan.orderpo.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class LoginHandler extends Handler {
	LoginHandler(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.requestRegistration();
		} else {
			ProgressDialogUtils.dismissProgress();
			// A message of "ok", after trimming and removing spaces, counts as no error and shows
			// nothing; an empty message gets the generic network-error toast.
			if (!activity.loginRequester.getErrorMessage().trim().replaceAll(" ", "")
					.equals("ok")) {
				if (!StringUtils.isEmpty(activity.loginRequester.getErrorMessage()))
					ToastUtils.makeToast(activity,
							activity.loginRequester.getErrorMessage(),
							Toast.LENGTH_LONG).show();
				else
					ToastUtils.makeToast(activity, "网络异常，请重试",
							Toast.LENGTH_LONG).show();
			}
		}
	}
	
	final private LoginActivity activity;
};
