/*
 * Recomputes the deposit while the current price is typed. onTextChanged reads nowPriceEdit
 * instead of the given text, passes it through the activity's emptyIfZero and priceStep, stores
 * the result in depositPrice and shows it in countView.
 */
package com.calrovan.orderpro.packagedetail;

import android.text.Editable;
import android.text.TextWatcher;

import waco.calrovan.orderpro.ui.tools.StringUtils;

class PriceWatcher implements TextWatcher {
	final EditProductActivity activity;
	
	PriceWatcher(EditProductActivity editproductactivity) {
		activity = editproductactivity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String nowText = activity.nowPriceEdit.getText().toString().trim();
		nowText = activity.emptyIfZero(nowText);
		if (!StringUtils.isEmpty(nowText) && !"0".equals(nowText)) {
			// Parsed as a double, as the add screen's watcher does: a number past int's range
			// takes the top step instead of throwing.
			activity.depositPrice = activity.priceStep((int) Double.parseDouble(nowText));
			activity.countView.setText(activity.depositPrice + "元");
		}else {
			// Empty text or "0" shows 0 but leaves depositPrice unchanged, so it keeps the last
			// value computed.
			activity.countView.setText("0元");
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
