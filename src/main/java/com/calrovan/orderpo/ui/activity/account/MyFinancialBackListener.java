/*
 * Click listener that closes the financial screen by calling finish on the MyFinancialActivity it
 * was built with.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

class MyFinancialBackListener implements OnClickListener {

	final MyFinancialActivity activity;
	
	MyFinancialBackListener(MyFinancialActivity financialActivity){
		activity = financialActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
