package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Starts ServiceGradeActivity with Flag 0 and request code 2, distinct from the open button's Flag
 * 1 and code 3.
 */
class ServiceGradeInfoViewListener implements OnClickListener {

	final ServiceGradeInfoActivity activity;
	
	ServiceGradeInfoViewListener(ServiceGradeInfoActivity infoActivity){
		activity =infoActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,ServiceGradeActivity.class);
		intent.putExtra("Flag",0);
		activity.startActivityForResult(intent, 2);
	}

}
