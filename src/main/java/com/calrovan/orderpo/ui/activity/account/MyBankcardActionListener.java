/*
 * Handles a dialog choice on the bank-card screen by opening AddMyBankcardActivity. It passes the
 * current account's string form as "info" and an ActionFlag equal to the request code.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;

import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil.ChoiceListener;

class MyBankcardActionListener implements ChoiceListener{

	final MyBankcardActivity activity;
	
	MyBankcardActionListener(MyBankcardActivity bankcardActivity){
		activity = bankcardActivity;
	}
	@Override
	public void choose(int index) {
		switch(index){
		case 0:
			// Choice 0 goes ahead only when a bank card is already set and otherwise does nothing;
			// indexes other than 0 and 1 are ignored.
			if(!StringUtils.isEmpty(activity.account.bankCard)){
				Intent intent = new Intent(activity.activityContext,AddMyBankcardActivity.class);
				intent.putExtra("info", activity.account.toString());
				intent.putExtra("ActionFlag", 2);
				activity.startActivityForResult(intent,2);
			}
			break;
		case 1:
			Intent intent = new Intent(activity.activityContext,AddMyBankcardActivity.class);
			intent.putExtra("info", activity.account.toString());
			intent.putExtra("ActionFlag", 3);
			activity.startActivityForResult(intent,3);
			break;
		}
	}

}
