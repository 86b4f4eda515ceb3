package com.calrovan.orderpo.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * Keeps the account clear button in step with every edit.
 */
class AccountTextWatcher implements TextWatcher {

	AccountTextWatcher(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is trimmed, so whitespace alone counts as empty and hides the button. Focus is
		// not checked here.
		if (!StringUtils.isEmpty(activity.usernameEdit.getText().toString().trim())) {
			activity.accountClearButton
					.setVisibility(View.VISIBLE);
		} else {
			activity.accountClearButton
					.setVisibility(View.INVISIBLE);
		}
	}
	
	private final LoginActivity activity;
}
