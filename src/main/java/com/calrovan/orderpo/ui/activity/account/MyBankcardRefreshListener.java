package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The refresh button opens the options dialog; it does not reload data.
 */
class MyBankcardRefreshListener implements OnClickListener {

	final MyBankcardActivity activity;
	
	MyBankcardRefreshListener(MyBankcardActivity bankcardActivity){
		activity =bankcardActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showOptionsDialog();
	}

}
