/*
 * Handles the submit button on the package edit screen. It copies the name and count fields into
 * the activity and rejects either one when empty, showing a toast. Otherwise it sends an edit
 * request itself when productDetail is set, or leaves the add path to the activity's
 * submitCollcation.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import com.calrovan.orderpro.packagedetail.api.ProductDetailEditTask;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * 提交数据
*/
class CollcationSubmitListener implements View.OnClickListener {
	final EditCollcationActivity activity;

	CollcationSubmitListener(EditCollcationActivity editCollcationActivity) {
		this.activity = editCollcationActivity;
	}

	@Override
    public void onClick(View v) {
        // 提交
        activity.collcationName = activity.nameEdit.getText().toString();
        activity.countText = activity.countEdit.getText().toString();
        if (StringUtils.isEmpty(activity.collcationName)) {
            ToastUtils.showToast(activity.activityContext, "请输入套餐名称", "s");
        } else if (StringUtils.isEmpty(activity.countText)) {
            ToastUtils.showToast(activity.activityContext, "请输入数量及单位", "s");
        } else {// 编辑提交，新增提交
            // A productId of -1 is treated as a failed load, and nothing is sent.
            if (activity.productId != -1) {
                if (activity.productDetail != null) {
                    modifyCollcation();
                } else {
                    activity.submitCollcation();
                }
            } else {
                ToastUtils.showToast(activity.activityContext, "加载失败请重试", "s");
            }
        }
    }

    /**
     * Shows a progress dialog, then sends the edited name and count together with both ids.
     * ModifyCollcationHandler reads this listener's activity, closes the dialog and reports the
     * outcome.
     */
    private void modifyCollcation() {
        ProductDetailEditTask request = new ProductDetailEditTask();
        ProgressDialogUtils.showProgressIfOnline(activity.activityContext);
        request.setParams(activity.collcationName, activity.countText, activity.productId,
                activity.productDetail.ProductDetailID);
        request.request(new ModifyCollcationHandler(this,request));
    }
}
