/*
 * Click listener that closes the service grade screen by calling finish on the
 * ServiceGradeActivity it holds.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

class ServiceGradeBackListener implements OnClickListener {

	final ServiceGradeActivity activity;
	
	ServiceGradeBackListener(ServiceGradeActivity gradeActivity){
		activity =gradeActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
