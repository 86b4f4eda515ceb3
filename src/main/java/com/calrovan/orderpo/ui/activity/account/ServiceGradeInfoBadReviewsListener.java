/*
 * Builds an explicit intent from ServiceGradeInfoActivity's activityContext and starts it for a
 * result through that activity. The answer therefore returns to ServiceGradeInfoActivity's
 * onActivityResult under request code 2.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Starts ServiceGradeActivity with Flag 0 and request code 2, distinct from the good reviews
 * button's Flag 1 and code 3.
 */
class ServiceGradeInfoBadReviewsListener implements OnClickListener {

	final ServiceGradeInfoActivity activity;
	
	ServiceGradeInfoBadReviewsListener(ServiceGradeInfoActivity infoActivity){
		activity =infoActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,ServiceGradeActivity.class);
		intent.putExtra("Flag",0);
		activity.startActivityForResult(intent, 2);
	}

}
