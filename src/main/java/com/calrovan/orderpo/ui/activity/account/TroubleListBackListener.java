package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Back button handler: finishes the activity and returns to its caller.
 */
class TroubleListBackListener implements OnClickListener {

	final TroubleListActivity activity;
	
	TroubleListBackListener(TroubleListActivity listActivity){
		activity =listActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
