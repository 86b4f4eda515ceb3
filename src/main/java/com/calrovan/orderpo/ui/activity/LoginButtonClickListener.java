/*
 * Reads the two login fields and stops at the first empty one with a short toast. Otherwise it
 * starts the login request with the activity's device identifier, and the result goes to
 * activity.handler.
 */
package com.calrovan.orderpo.ui.activity;

import android.view.View;
import android.widget.Toast;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Login button: checks that both fields are filled, then sends User/Login. LoginHandler gets the
 * result.
 */
class LoginButtonClickListener implements View.OnClickListener {
	LoginButtonClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		// Trimming makes a field of only spaces count as empty. With both fields empty only the
		// account message shows, since the account is checked first.
		String username = activity.usernameEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString().trim();
		if (StringUtils.isEmpty(username)) {
			ToastUtils.makeToast(activity, "账号不能为空。", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isEmpty(password)) {
			ToastUtils.makeToast(activity, "密码不能为空。", Toast.LENGTH_SHORT).show();
			return;
		}
		ProgressDialogUtils.showProgressIfOnline(activity);
		activity.loginRequester.setLoginParams(username, password, false,
				activity.getDeviceIdentifier());
		activity.loginRequester.request(activity.handler);
	}

	private final LoginActivity activity;
}
