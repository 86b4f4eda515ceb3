/*
 * Click listener that closes the trouble detail screen by calling finish on the
 * TroubleDetailInfoActivity it holds.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

class TroubleDetailBackListener implements OnClickListener {

	final TroubleDetailInfoActivity activity;
	
	TroubleDetailBackListener(TroubleDetailInfoActivity detailActivity){
		activity =detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
