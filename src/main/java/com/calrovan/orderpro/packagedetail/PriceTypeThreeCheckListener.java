package com.calrovan.orderpro.packagedetail;

import android.widget.CompoundButton;

/**
 * When checked, unchecks radioOption1 and radioOption2 and sets priceMode to 3. Unchecking does
 * nothing.
 */
final class PriceTypeThreeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final AddpackageActivity activity;

    PriceTypeThreeCheckListener(AddpackageActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.radioOption1.setChecked(false);
			activity.radioOption2.setChecked(false);
			activity.priceMode = 3;
		}
	}
}
