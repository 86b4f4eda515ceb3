/*
 * Click listener that closes the bank-card screen by calling finish on the MyBankcardActivity it
 * holds.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

class MyBankcardBackListener implements OnClickListener {

	final MyBankcardActivity activity;
	
	MyBankcardBackListener(MyBankcardActivity bankcardActivity){
		activity =bankcardActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
