/*
 * Tells refreshableView that the refresh is complete when a message's what equals the activity's
 * refreshWhat; any other message is ignored.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

class UserDetailHandler extends Handler{

	final UserDetailInfoActivity activity;
	
	UserDetailHandler(UserDetailInfoActivity detailActivity){
		activity =detailActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == activity.refreshWhat){
			activity.refreshableView.onRefreshComplete();
		}
	}

	
}
