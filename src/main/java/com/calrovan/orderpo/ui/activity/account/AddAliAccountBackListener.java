/*
 * Click listener that closes the add-account screen by calling finish on the
 * AddMyAliAccountActivity it was built with.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

class AddAliAccountBackListener implements OnClickListener {

	final AddMyAliAccountActivity activity;
	
	AddAliAccountBackListener(AddMyAliAccountActivity addActivity){
		activity =addActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
