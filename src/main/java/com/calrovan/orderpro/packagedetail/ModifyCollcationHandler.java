/*
 * Receives the reply to a ProductDetailEditTask and always dismisses the progress dialog first. On
 * success it returns a SetTableProductDetailBean holding the edited name and count and the
 * existing ProductDetailID, as result code 100 under "collcation", then finishes the activity. On
 * failure it shows the request's error text, and the screen stays open.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.ProductDetailEditTask;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * 修改套餐，返回信息处理
*/
class ModifyCollcationHandler extends Handler {
	final CollcationSubmitListener listener;
	private final ProductDetailEditTask request;

	ModifyCollcationHandler(CollcationSubmitListener listener,
			ProductDetailEditTask request) {
		this.listener = listener;
		this.request = request;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgressDialogUtils.dismissProgress();
		if (msg.what == 0) {
			
			ToastUtils.showToast(listener.activity.activityContext, "修改成功", "s");
			
			SetTableProductDetailBean detailBean = new SetTableProductDetailBean();
			detailBean.Name = listener.activity.collcationName;
			detailBean.Quantity = listener.activity.countText;
			// Unlike the add path, the id comes from the activity's productDetail, so that field
			// must still be non-null when the reply arrives.
			detailBean.ProductDetailID = listener.activity.productDetail.ProductDetailID;
			Intent intent = new Intent();
			intent.putExtra("collcation", detailBean);
			listener.activity.setResult(100, intent);
			listener.activity.finish();
		} else {
			ToastUtils.makeToast(listener.activity.activityContext, request.getErrorMessage(), 500).show();
		}
	}
}
