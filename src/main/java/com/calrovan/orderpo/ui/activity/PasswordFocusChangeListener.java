/*
 * Applies AccountFocusChangeListener's behaviour to LoginActivity's password field and its clear
 * button.
 */
package com.calrovan.orderpo.ui.activity;

/**
 * The password clear button shows only while the password field has focus and non-blank text.
 */
class PasswordFocusChangeListener extends AccountFocusChangeListener {
	PasswordFocusChangeListener(LoginActivity loginActivity) {
		super(loginActivity.passwordEdit, loginActivity.pwdClearButton);
	}
}
