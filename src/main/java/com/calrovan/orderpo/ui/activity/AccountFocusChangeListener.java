package com.calrovan.orderpo.ui.activity;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * The clear button shows only while the account field has focus and non-blank text. Losing focus
 * always hides it.
 */
class AccountFocusChangeListener implements View.OnFocusChangeListener {
	AccountFocusChangeListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String userName = activity.usernameEdit.getText().toString().trim();
		if (hasFocus && !StringUtils.isEmpty(userName)) {
			activity.accountClearButton
					.setVisibility(View.VISIBLE);
		} else {
			activity.accountClearButton
					.setVisibility(View.INVISIBLE);
		}
	}
	
	private final LoginActivity activity;
}
