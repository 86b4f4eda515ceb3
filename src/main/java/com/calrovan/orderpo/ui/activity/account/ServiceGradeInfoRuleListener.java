/*
 * Opens GradeRuleActivity from the service grade info screen. The activity is started without
 * asking for a result, so nothing comes back to this screen.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ServiceGradeInfoRuleListener implements OnClickListener {

	final ServiceGradeInfoActivity activity;
	
	ServiceGradeInfoRuleListener(ServiceGradeInfoActivity infoActivity){
		activity =infoActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,GradeRuleActivity.class);
		activity.startActivity(intent);
	}

}
