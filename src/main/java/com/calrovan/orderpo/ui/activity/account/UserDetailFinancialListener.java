/*
 * Opens MyFinancialActivity from the user detail screen. It passes no extras and asks for no
 * result.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class UserDetailFinancialListener implements OnClickListener {

	final UserDetailInfoActivity activity;
	
	UserDetailFinancialListener(UserDetailInfoActivity detailActivity){
		activity =detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,MyFinancialActivity.class);
		activity.startActivity(intent);
	}

}
