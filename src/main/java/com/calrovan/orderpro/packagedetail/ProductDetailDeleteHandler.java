/*
 * Receives the result of deleting one product detail row through DeleteProductDetailTask. The
 * row's view, its container and its bean are fixed at construction, so each deletion needs its own
 * handler. On success (what == 0) it stores 9 under key_product_detail, removes the row from the
 * layout and the bean from packageList; on failure the row stays and the task's error message is
 * shown.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;
import com.calrovan.orderpro.packagedetail.api.DeleteProductDetailTask;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

final class ProductDetailDeleteHandler extends Handler {
    final SetTableeditActivity activity;

    ProductDetailDeleteHandler(SetTableeditActivity activity, LinearLayout layout, View view, SetTableProductDetailBean detailbean, DeleteProductDetailTask delTask) {
      this.activity = activity;
      detailLayout = layout;
      itemView = view;
      productDetailBean = detailbean;
      this.delTask = delTask;
    }

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogUtils.dismissProgress();
		if (msg.what == 0) {
			ToastUtils.showToast(activity.activityContext, "删除成功", "s");
			PreferenceHelper.saveInt(activity.activityContext, "key_product_detail", 9);
			// View and list are both updated here so the screen and packageList stay in step.
			detailLayout.removeView(itemView);
			activity.packageList.remove(productDetailBean);
		} else {
			ToastUtils.makeToast(activity.activityContext, delTask.getErrorMessage(), 500).show();
		}
	}

	private final LinearLayout detailLayout;
	private final View itemView;
	private final SetTableProductDetailBean productDetailBean;
	private final DeleteProductDetailTask delTask;
}
