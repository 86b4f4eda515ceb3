/*
 * Handles the outcome of an add-product request posted as a Message. Success (what == 0) builds a
 * SetTableBean from the activity's entered name and prices plus the task's productId, opens
 * EditIndentDetailActivity with it and finishes the add screen. Any other code keeps the screen
 * open and shows the task's error message. The progress dialog is closed first in both cases.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.bean.SetTableBean;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

final class AddPackageResultHandler extends Handler {
    final AddpackageActivity activity;

    AddPackageResultHandler(AddpackageActivity activity, AddProductTask addproducttask) {
      this.activity = activity;
      task = addproducttask;
    }

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before branching so the spinner closes on failure as well as on success.
		ProgressDialogUtils.dismissProgress();
		if (msg.what == 0) {
			ToastUtils.showToast(activity.activityContext, "添加成功", "s");
			SetTableBean detail = new SetTableBean();
			detail.ProductName = activity.shopName;
			// An empty original price is stored as 0 so Integer.valueOf is never called on blank
			// text.
			if (StringUtils.isEmpty(activity.originalPrice)) {
				detail.OriginalPrice = 0;
			} else {
				detail.OriginalPrice = Integer.valueOf(activity.originalPrice);
			}
			detail.PreferentialPrice = Integer.valueOf(activity.nowPriceText);
			detail.DepositPrice = activity.depositCount;
			// productId is read from the task after it has finished, so the task must have set it
			// before posting success.
			detail.ProductID = task.productId;
			Intent intent = new Intent(activity, EditIndentDetailActivity.class);
			intent.putExtra("productdeatil", detail);
			intent.putExtra("flag", 234);
			PreferenceHelper.saveInt(activity.activityContext, "key_product", 9);
			activity.startActivityForResult(intent, 9);
			activity.finish();
		} else {
			ToastUtils.makeToast(activity.activityContext, task.getErrorMessage(), 500).show();
		}
	}

	private final AddProductTask task;
}
