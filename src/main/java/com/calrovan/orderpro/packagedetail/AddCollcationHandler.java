/*
 * Receives the reply to a ProductDetailAddTask and always dismisses the progress dialog first.
 * When what is 0 it builds a SetTableProductDetailBean from the name and count the activity holds
 * plus the id the server returned. It passes that bean back as result code 100 under the extra
 * "collcation" and finishes the activity. Any other value shows the request's error text and
 * leaves the screen open.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.ProductDetailAddTask;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * 新增套餐，返回信息处理
*/
class AddCollcationHandler extends Handler {
	final EditCollcationActivity activity;
	private final ProductDetailAddTask request;

	AddCollcationHandler(EditCollcationActivity editCollcationActivity,
			ProductDetailAddTask request) {
		this.activity = editCollcationActivity;
		this.request = request;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogUtils.dismissProgress();
		if (msg.what == 0) {
			ToastUtils.showToast(activity.activityContext, "添加成功", "s");
			SetTableProductDetailBean detailBean = new SetTableProductDetailBean();
			detailBean.Name = activity.collcationName;
			detailBean.Quantity = activity.countText;
			// The id is set in ProductDetailAddTask.parseData from the reply's
			// ProductDetail.ProductDetailID.
			detailBean.ProductDetailID = request.productDetailId;
			Intent intent = new Intent();
			intent.putExtra("collcation", detailBean);
			activity.setResult(100, intent);
			activity.finish();
		} else {
			ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(),
					500).show();
		}
	}
}
