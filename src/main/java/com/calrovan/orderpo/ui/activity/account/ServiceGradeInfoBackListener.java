/*
 * Click listener that closes the service grade info screen by calling finish on the
 * ServiceGradeInfoActivity it holds.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

class ServiceGradeInfoBackListener implements OnClickListener {

	final ServiceGradeInfoActivity activity;
	
	ServiceGradeInfoBackListener(ServiceGradeInfoActivity infoActivity){
		activity =infoActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
