package com.calrovan.orderpro.packagedetail;

import android.widget.CompoundButton;

/**
 * When checked, unchecks radioOption2 and radioOption3 and sets priceMode to 1. Unchecking does
 * nothing.
 */
final class PriceTypeOneCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final AddpackageActivity activity;

    PriceTypeOneCheckListener(AddpackageActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.radioOption2.setChecked(false);
			activity.radioOption3.setChecked(false);
			activity.priceMode = 1;
		}
	}
}
