/*
 * On click, blanks the saved password preference, empties the password field and hides its clear
 * button, so neither the stored nor the shown password remains.
 */
package com.calrovan.orderpo.ui.activity;

import android.view.View;

import waco.calrovan.android.data.PreferenceHelper;

class ClearPasswordClickListener implements View.OnClickListener {

	ClearPasswordClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		PreferenceHelper.saveString(activity.context, "password", "");
		activity.passwordEdit.setText("");
		activity.pwdClearButton.setVisibility(View.INVISIBLE);
	}
	
	private final LoginActivity activity;
}
