/*
 * Decides what the back button on the add-package screen does: leave at once, or ask before
 * discarding. It compares the current name and price text with the values
 * PackageDiscardConfirmListener saved to preferences when an earlier add was abandoned.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.StringUtils;

final class PackageBackClickListener implements android.view.View.OnClickListener {
    final AddpackageActivity activity;

    PackageBackClickListener(AddpackageActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		// The fields are refreshed from the edit boxes here so that the discard listener saves
		// what is on screen now.
		activity.shopName = activity.shopNameEdit.getText().toString();
		activity.originalPrice = activity.originalPriceEdit.getText().toString();
		activity.nowPriceText = activity.nowPriceEdit.getText().toString();
		String savedShopName = PreferenceHelper.getString(activity.activityContext, "key_shopname", "");
		String savedOriginalPrice = PreferenceHelper.getString(activity.activityContext, "key_oprices", "");
		String savedNowPrice = PreferenceHelper.getString(activity.activityContext, "key_nowprices", "");
		// Leaves without asking when all three texts match the saved draft, no photos are added
		// and the name is not empty; with name A and prices 10 and 8 saved, typing the same again
		// exits, while adding one photo shows the dialog.
		if (activity.shopName.equals(savedShopName)
				&& activity.originalPrice.equals(savedOriginalPrice)
				&& activity.nowPriceText.equals(savedNowPrice) && activity.photoPaths.size() < 1
				&& !StringUtils.isEmpty(activity.shopName)) {
			activity.finish();
		} else if (StringUtils.isEmpty(activity.shopName)
				&& StringUtils.isEmpty(activity.originalPrice)
				&& StringUtils.isEmpty(activity.nowPriceText)
				&& activity.photoPaths.size() <= 0) {
			// Reached when all three fields are empty and there are no photos, so there is nothing
			// to lose.
			activity.finish();
		} else {
			activity.showConfirmDialog(activity, "是否放弃本次添加?");
		}
	}
}
