package com.calrovan.orderpro.packagedetail;

import android.widget.CompoundButton;

/**
 * When checked, unchecks radioOption1 and radioOption3 and sets priceMode to 2. Unchecking does
 * nothing.
 */
final class PriceTypeTwoCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final AddpackageActivity activity;

    PriceTypeTwoCheckListener(AddpackageActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.radioOption1.setChecked(false);
			activity.radioOption3.setChecked(false);
			activity.priceMode = 2;
		}
	}
}
