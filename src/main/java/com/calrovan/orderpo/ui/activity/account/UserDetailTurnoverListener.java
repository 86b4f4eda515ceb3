/*
 * Opens TurnoverActivity from the user detail screen. It passes no extras and asks for no result.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class UserDetailTurnoverListener implements OnClickListener {

	final UserDetailInfoActivity activity;
	
	UserDetailTurnoverListener(UserDetailInfoActivity detailActivity){
		activity =detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,TurnoverActivity.class);
		activity.startActivity(intent);
	}

}
