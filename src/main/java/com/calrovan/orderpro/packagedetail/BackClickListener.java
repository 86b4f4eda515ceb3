/*
 * Handles the back button on the product edit screen. It copies the three fields into the activity
 * and compares them with the loaded productBean. If anything differs it asks whether to discard
 * the edit; otherwise it closes at once.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

class BackClickListener implements	android.view.View.OnClickListener {
	final EditProductActivity activity;

	BackClickListener(EditProductActivity editproductactivity) {
		activity = editproductactivity;
	}

	public void onClick(View v) {
		activity.productName = activity.nameEdit.getText().toString();
		activity.originalPriceText = activity.originalPriceEdit.getText().toString();
		activity.nowPriceText = activity.nowPriceEdit.getText().toString();
		// Prices are compared as text against the bean's values turned into strings, so any
		// difference in text form counts as an edit.
		if (!activity.productName.equals(activity.productBean.ProductName)
				|| !activity.originalPriceText.equals(activity.productBean.OriginalPrice+"")
				|| !activity.nowPriceText.equals(activity.productBean.PreferentialPrice+"")) {
			AlertDialogUtil.showFinishDialog(activity, "是否放弃本次编辑");
		}else {
			activity.finish();
		}
	}
}
