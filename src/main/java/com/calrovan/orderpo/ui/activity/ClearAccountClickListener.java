/*
 * On click, blanks the saved account preference, empties the account field and hides its clear
 * button, so the stored and shown values both end up empty.
 */
package com.calrovan.orderpo.ui.activity;

import android.view.View;

import waco.calrovan.android.data.PreferenceHelper;

class ClearAccountClickListener implements View.OnClickListener {

	ClearAccountClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		PreferenceHelper.saveString(activity.context, "account", "");
		activity.usernameEdit.setText("");
		activity.accountClearButton.setVisibility(View.INVISIBLE);
	}
	private final LoginActivity activity;
}
