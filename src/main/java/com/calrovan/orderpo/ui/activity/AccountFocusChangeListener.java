package com.calrovan.orderpo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * The clear button shows only while the account field has focus and non-blank text. Losing focus
 * always hides it. PasswordFocusChangeListener does the same for the password field.
 */
class AccountFocusChangeListener implements View.OnFocusChangeListener {
	AccountFocusChangeListener(LoginActivity loginActivity) {
		this(loginActivity.usernameEdit, loginActivity.accountClearButton);
	}

	AccountFocusChangeListener(EditText field, Button clearButton) {
		this.field = field;
		this.clearButton = clearButton;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String userName = field.getText().toString().trim();
		if (hasFocus && !StringUtils.isEmpty(userName)) {
			clearButton
					.setVisibility(View.VISIBLE);
		} else {
			clearButton
					.setVisibility(View.INVISIBLE);
		}
	}
	
	private final EditText field;
	private final Button clearButton;
}
