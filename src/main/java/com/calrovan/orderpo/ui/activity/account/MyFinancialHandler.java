/*
 * Runs when the financial-info request completes. When what is 0, it copies the session's
 * financial info into the activity and redraws it; in every case it dismisses the progress dialog.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

class MyFinancialHandler extends Handler {

	final MyFinancialActivity activity;
	
	MyFinancialHandler(MyFinancialActivity financialActivity){
		activity = financialActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0){
			activity.account = UserSession.getFinancialInfo();
			activity.showAccount();
		}
		ProgressDialogUtils.dismissProgress();
	}

}
