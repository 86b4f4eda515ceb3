/*
 * Confirm button of the discard dialog. It stores the name and both prices, as last read by
 * PackageBackClickListener, in preferences and then finishes the host activity, so a later back
 * press with the same text and no photos leaves without asking.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.Activity;
import android.content.DialogInterface;

import waco.calrovan.android.data.PreferenceHelper;

final class PackageDiscardConfirmListener implements DialogInterface.OnClickListener {
    final AddpackageActivity activity;

    PackageDiscardConfirmListener(AddpackageActivity activity, Activity hostactivity) {
      this.activity = activity;
      hostActivity = hostactivity;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceHelper.saveString(activity.activityContext, "key_shopname", activity.shopName);
		PreferenceHelper.saveString(activity.activityContext, "key_oprices", activity.originalPrice);
		PreferenceHelper.saveString(activity.activityContext, "key_nowprices", activity.nowPriceText);
		hostActivity.finish();
	}

	private final Activity hostActivity;
}
