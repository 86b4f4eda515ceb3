/*
 * Receives the result of deleting one product reminder row through DeleteProductRemindTask. The
 * row's view, container and bean are fixed at construction, so each deletion needs its own
 * handler. On success (what == 0) it stores 9 under key_product_detail, the same key the detail
 * deletion uses, then removes the row view and drops the bean from remindList; on failure the row
 * stays and the task's error message is shown.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;
import com.calrovan.orderpro.packagedetail.api.DeleteProductRemindTask;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

final class ProductRemindDeleteHandler extends Handler {
    final SetTableeditActivity activity;

    ProductRemindDeleteHandler(SetTableeditActivity activity, LinearLayout layout, View view, SetTableProductRemindlBean productremindbean, DeleteProductRemindTask delTask) {
      this.activity = activity;
      remindLayout = layout;
      itemView = view;
      productRemindBean = productremindbean;
      this.delTask = delTask;
    }

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogUtils.dismissProgress();
		if (msg.what == 0) {
			ToastUtils.showToast(activity.activityContext, "删除成功", "s");
			PreferenceHelper.saveInt(activity.activityContext, "key_product_detail", 9);
			// View and list are both updated here so the screen and remindList stay in step.
			remindLayout.removeView(itemView);
			activity.remindList.remove(productRemindBean);
		} else {
			ToastUtils.makeToast(activity.activityContext, delTask.getErrorMessage(), 500).show();
		}
	}

	private final LinearLayout remindLayout;
	private final View itemView;
	private final SetTableProductRemindlBean productRemindBean;
	private final DeleteProductRemindTask delTask;
}
