/*
 * Confirm button of a dialog on the collocation edit screen. It saves the collocation name under
 * key_collcationname and the count text under key_counts in preferences, then finishes the host
 * activity passed in, which need not be the same object as activity.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.Activity;
import android.content.DialogInterface;

import waco.calrovan.android.data.PreferenceHelper;

final class CollcationConfirmClickListener implements DialogInterface.OnClickListener {
    final EditCollcationActivity activity;

    CollcationConfirmClickListener(EditCollcationActivity activity, Activity hostactivity) {
      this.activity = activity;
      hostActivity = hostactivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceHelper.saveString(activity.activityContext,
				"key_collcationname", activity.collcationName);
		PreferenceHelper.saveString(activity.activityContext,
				"key_counts", activity.countText);
		hostActivity.finish();
	}

	private final Activity hostActivity;
}
