/*
 * Routes a tap on the Ali row. With an account set, it opens MyAliActivity with the user info as
 * "info"; otherwise it opens AddMyAliAccountActivity with no extras.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import waco.calrovan.orderpro.ui.tools.StringUtils;

class UserDetailAliListener implements OnClickListener {

	final UserDetailInfoActivity activity;
	
	UserDetailAliListener(UserDetailInfoActivity detailActivity){
		activity =detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		if(!StringUtils.isEmpty(activity.userInfo.aliAccount)){
			Intent intent = new Intent(activity.activityContext,MyAliActivity.class);
			intent.putExtra("info", activity.userInfo.toString());
			activity.startActivity(intent);	
		}else{
			Intent intent = new Intent(activity.activityContext,AddMyAliAccountActivity.class);
			activity.startActivity(intent);	
		}
	}

}
