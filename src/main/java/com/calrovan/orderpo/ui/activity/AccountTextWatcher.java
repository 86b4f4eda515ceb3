/*
 * Shows the clear button whenever the field holds non-blank text and hides it otherwise, checking
 * again on each text change; the before and after callbacks do nothing. One constructor takes the
 * account field and its clear button from the login activity, the other takes any field and
 * button.
 */
package com.calrovan.orderpo.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * Keeps the account clear button in step with every edit. PasswordTextWatcher does the same for
 * the password field.
 */
class AccountTextWatcher implements TextWatcher {

	AccountTextWatcher(LoginActivity loginActivity) {
		this(loginActivity.usernameEdit, loginActivity.accountClearButton);
	}

	AccountTextWatcher(EditText field, Button clearButton) {
		this.field = field;
		this.clearButton = clearButton;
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
		// The text is trimmed first, so a field of only spaces counts as empty and keeps the
		// button hidden.
		if (!StringUtils.isEmpty(field.getText().toString().trim())) {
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
