/*
 * Builds an explicit intent from ServiceGradeInfoActivity's activityContext and starts it for a
 * result through that activity. The answer therefore returns to ServiceGradeInfoActivity's
 * onActivityResult under request code 3.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Starts ServiceGradeActivity with Flag 1 and request code 3, distinct from the bad reviews
 * button's Flag 0 and code 2.
 */
class ServiceGradeInfoGoodReviewsListener implements OnClickListener {

	final ServiceGradeInfoActivity activity;
	
	ServiceGradeInfoGoodReviewsListener(ServiceGradeInfoActivity infoActivity){
		activity =infoActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,ServiceGradeActivity.class);
		intent.putExtra("Flag",1);
		activity.startActivityForResult(intent, 3);
	}

}
