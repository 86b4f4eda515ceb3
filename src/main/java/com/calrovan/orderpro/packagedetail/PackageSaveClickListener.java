/*
 * Validates the add-package form and calls saveAndSubmit only when every check passes. Checks run
 * in a fixed order and stop at the first failure with a toast: login, at least one photo, a name,
 * an original price, a current price, both prices as whole ints, and a current price not above the
 * original.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

final class PackageSaveClickListener implements android.view.View.OnClickListener {
    final AddpackageActivity activity;

    PackageSaveClickListener(AddpackageActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		// Text is copied into the activity before any check, so the activity's fields match the
		// screen even when a check fails.
		activity.shopName = activity.shopNameEdit.getText().toString();
		activity.originalPrice = activity.originalPriceEdit.getText().toString();
		activity.nowPriceText = activity.nowPriceEdit.getText().toString();
		LogUtil.debug("AddpackageActivity", "-----套餐现价=" + activity.nowPriceText);
		// The login check comes first, so an offline user gets no field validation messages.
		if (!UserSession.restoreLogin()) {
			ToastUtils.showToast(activity.activityContext, "用户已离线", "s");
			return;
		}
		if (activity.photoPaths.size() < 1) {
			ToastUtils.showToast(activity.activityContext, "请添加首图", "s");
			return;
		}
		if (StringUtils.isEmpty(activity.shopName)) {
			ToastUtils.showToast(activity.activityContext, "请输入套餐名称", "s");
			return;
		}
		activity.originalPrice = activity.blankIfAllZeros(activity.originalPrice);
		// Either an empty result or "0" counts as a missing price.
		if (StringUtils.isEmpty(activity.originalPrice) || "0".equals(activity.originalPrice)) {
			ToastUtils.showToast(activity.activityContext, "请输入套餐原价", "s");
			return;
		}
		activity.nowPriceText = activity.blankIfAllZeros(activity.nowPriceText);
		if (StringUtils.isEmpty(activity.nowPriceText) || "0".equals(activity.nowPriceText)) {
			ToastUtils.showToast(activity.activityContext, "请输入套餐现价", "s");
			return;
		}
		// Both prices must parse as whole ints; decimals or values beyond int range are refused.
		int nowPrice;
		int origPrice;
		try {
			nowPrice = Integer.valueOf(activity.nowPriceText).intValue();
			origPrice = Integer.valueOf(activity.originalPrice).intValue();
		} catch (NumberFormatException e) {
			ToastUtils.showToast(activity.activityContext, "请输入正确的价格", "s");
			return;
		}
		// Equal prices pass: 80 against 100 gives -20 and 100 against 100 gives 0, both submitted;
		// 120 against 100 gives 20 and is refused.
		int difference = nowPrice - origPrice;
		if (difference > 0) {
			ToastUtils.showToast(activity.activityContext, "商品现价必须小于原价", "s");
		} else {
			activity.saveAndSubmit();
		}
	}
}
