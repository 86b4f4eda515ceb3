/*
 * Finishes a product save, reading the edited values back from the activity reached through owner.
 * On success it builds a SetTableBean from the activity's product name, both price texts,
 * depositPrice and productId, and hands it back with the activity's result.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.ProductSaveTask;
import com.calrovan.orderpro.bean.SetTableBean;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Handles the save result. A what of 0 is success: it returns the edited detail and closes the
 * activity. Any other value leaves the activity open and shows the task's error text.
 */
class SaveProductResultHandler extends Handler {
        final SaveProductClickListener owner;
        private final ProductSaveTask task;

        SaveProductResultHandler(SaveProductClickListener owner, ProductSaveTask task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public void handleMessage(Message message) {
            // The progress dialog is dismissed before the branch, so it closes on both success and
            // failure.
            ProgressDialogUtils.dismissProgress();
            if (message.what == 0) {
                // The toast is shown before finish; a toast stays on screen after its activity
                // closes.
                ToastUtils.showToast(owner.activity.activityContext, "修改成功", "s");
                SetTableBean detail = new SetTableBean();
                detail.ProductName = owner.activity.productName;
                // Both prices are held as text on the activity and are parsed into whole numbers
                // only here.
                detail.OriginalPrice = Integer.valueOf(owner.activity.originalPriceText);
                detail.PreferentialPrice = Integer.valueOf(owner.activity.nowPriceText);
                detail.DepositPrice = owner.activity.depositPrice;
                detail.ProductID = owner.activity.productId;
                Intent intent = new Intent();
                intent.putExtra("SetTableBeanDetail", detail);
                // The caller gets the detail under the extra "SetTableBeanDetail" with result code
                // 200.
                owner.activity.setResult(200, intent);
                // finish comes after setResult, so the result set just before is the one the
                // caller receives.
                owner.activity.finish();
            } else {
                ToastUtils.makeToast(owner.activity.activityContext, task.getErrorMessage(), 500).show();
            }
        }
    }
