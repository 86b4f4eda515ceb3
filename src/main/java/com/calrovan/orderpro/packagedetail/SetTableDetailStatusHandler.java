/*
 * Handles the reply to a shelf-state change. Progress is dismissed on every reply. Success flips
 * the state label and sale button and stores the int 9 under "key_product". Failure shows the
 * task's error and changes nothing.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.SetTableProductStatusTask;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class SetTableDetailStatusHandler extends Handler {
        final SetTableDetailActivity owner;
        private final SetTableProductStatusTask task;

        SetTableDetailStatusHandler(SetTableDetailActivity owner, SetTableProductStatusTask task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public void handleMessage(Message message) {
            ProgressDialogUtils.dismissProgress();
            if (message.what == 0) {

                // The new state is derived from the current label, not from the reply. "已上架"
                // becomes "已下架" with button text "上架", and any other label text becomes "已上架" with
                // "下架".
                if(owner.shelfStateView.getText().toString().equals("已上架")){
                    owner.shelfStateView.setText("已下架");
                    owner.saleButton.setText("上架");
                    ToastUtils.showToast(owner.context, "下架成功", "s");
                }else{
                    owner.shelfStateView.setText("已上架");
                    owner.saleButton.setText("下架");
                    ToastUtils.showToast(owner.context, "上架成功", "s");
                }
                // This value is written after a successful change in either direction and never
                // after a failure.
                PreferenceHelper.saveInt(owner.context, "key_product", 9);
            } else {// 没有成功，readfail
                ToastUtils.makeToast(owner.context, task.getErrorMessage(), 500).show();
            }
        }
    }
