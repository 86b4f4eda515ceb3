/*
 * Recomputes the deposit label of AddpackageActivity on every edit. blankIfAllZeros normalises the
 * current-price text first, and tierFor chooses the amount from the parsed value.
 */
package com.calrovan.orderpro.packagedetail;

import android.text.Editable;
import android.text.TextWatcher;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * Updates the deposit text whenever the current price field changes.
 */
final class PriceTextWatcher implements TextWatcher {
    final AddpackageActivity activity;

    PriceTextWatcher(AddpackageActivity activity) {
      this.activity = activity;
    }

  //现价
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		//根据现价决定保证金金额，将现价格式化，再决定保证金
		String tempStr = activity.nowPriceEdit.getText().toString().trim();
		String str = activity.blankIfAllZeros(tempStr);
		// Empty or all-zero input shows the hint instead of an amount.
		if (StringUtils.isEmpty(str) || "0".equals(str)) {
			activity.depositCountView.setText("按现价范围获取，自动计算");
		} else {
			// parseDouble throws NumberFormatException on text that is not a number.
			int deposit = activity.tierFor(Double.parseDouble(str));
			activity.depositCountView.setText(deposit
					+ "元");
		}
	}

	
}
