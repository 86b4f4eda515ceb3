/*
 * Click listener that closes the turnover screen by calling finish on the TurnoverActivity it
 * holds.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

class TurnoverBackListener implements OnClickListener {

	final TurnoverActivity activity;
	
	TurnoverBackListener(TurnoverActivity turnoverActivity){
		activity =turnoverActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
