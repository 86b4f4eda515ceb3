/*
 * Reuses AccountTextWatcher for LoginActivity's password field and pwdClearButton.
 */
package com.calrovan.orderpo.ui.activity;

/**
 * Keeps the password clear button in step with every edit.
 */
class PasswordTextWatcher extends AccountTextWatcher {
	PasswordTextWatcher(LoginActivity loginActivity) {
		super(loginActivity.passwordEdit, loginActivity.pwdClearButton);
	}
}
