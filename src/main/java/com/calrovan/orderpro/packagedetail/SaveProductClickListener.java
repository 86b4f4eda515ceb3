/*
 * Validates the product edit form, then sends the save. The name must be non-empty, and both
 * prices must be non-empty and non-zero after emptyIfZero. Both prices must also be whole numbers,
 * with the current price not above the original. Only when a product ID has loaded does it start
 * ProductSaveTask, whose outcome goes to SaveProductResultHandler. Each failed check shows a toast
 * and stops.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import com.calrovan.orderpro.packagedetail.api.ProductSaveTask;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class SaveProductClickListener implements android.view.View.OnClickListener {
	final EditProductActivity activity;

	SaveProductClickListener(EditProductActivity editproductactivity) {
		activity = editproductactivity;
	}

	public void onClick(View v) {

		// The field values are written back into the activity, where saveProduct reads them.
		activity.productName = activity.nameEdit.getText().toString();
		activity.originalPriceText = activity.originalPriceEdit.getText().toString();
		activity.nowPriceText = activity.nowPriceEdit.getText().toString();
		
		if (StringUtils.isEmpty(activity.productName)) {
			ToastUtils.showToast(activity.activityContext, "请输入套餐名称", "s");
			return;
		}
		
		// A value that emptyIfZero turns blank fails the check below as a missing price.
		activity.originalPriceText = activity.emptyIfZero(activity.originalPriceText);
		if (StringUtils.isEmpty(activity.originalPriceText) || "0".equals(activity.originalPriceText)) {
			ToastUtils.showToast(activity.activityContext, "请输入套餐原价", "s");
			return;
		}
		
		activity.nowPriceText = activity.emptyIfZero(activity.nowPriceText);
		if (StringUtils.isEmpty(activity.nowPriceText) || "0".equals(activity.nowPriceText)) {
			ToastUtils.showToast(activity.activityContext, "请输入套餐现价", "s");
			return;
		}
		
		int isBeyond;
		try {
			// Integer.valueOf accepts only whole numbers, so "99.5" is rejected as an invalid
			// price. With current 80 and original 100, isBeyond is -20 and the check passes; equal
			// prices give 0 and also pass.
			isBeyond = Integer.valueOf(activity.nowPriceText)-Integer.valueOf(activity.originalPriceText);
		} catch (NumberFormatException e) {
			ToastUtils.showToast(activity.activityContext, "请输入正确的价格", "s");
			return;
		}
		if (isBeyond>0) {
			ToastUtils.showToast(activity.activityContext, "商品现价必须小于原价", "s");
			return;
		}
		
		// A productId of -1 means the product did not load, so nothing is sent and a reload toast
		// is shown.
		if (activity.productId != -1) {
			saveProduct();
		}else {
			ToastUtils.showToast(activity.activityContext, "加载失败请重试", "s");
		}
		
	}
	
	/**
	 * 保存套餐
	 */
	private void saveProduct() {
		ProgressDialogUtils.showProgressIfOnline(activity.activityContext);
		final ProductSaveTask saveTask = new ProductSaveTask();
		// depositPrice and productId are taken from the activity as they stand; the three texts
		// are the values checked above.
		saveTask.setParams(activity.productName, activity.originalPriceText, activity.nowPriceText, activity.depositPrice, activity.productId);
		saveTask.request(
				new SaveProductResultHandler(this,
						saveTask));
		
	}
}
