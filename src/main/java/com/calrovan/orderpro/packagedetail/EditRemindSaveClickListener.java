/*
 * Save handler for the remind editor. It reads the text and rejects empty input with a toast. It
 * then either updates the existing remind through the activity or submits a new one, whose reply
 * goes to AddRemindResultHandler.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import com.calrovan.orderpro.packagedetail.api.ProductRemindAddTask;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class EditRemindSaveClickListener implements View.OnClickListener {
        final EditRemindActivity owner;

        EditRemindSaveClickListener(EditRemindActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            // The text is copied into the activity before branching, so updateRemind and both
            // result handlers read this same snapshot.
            owner.remindContent = owner.remindEdit.getText().toString();
            if (StringUtils.isEmpty(owner.remindContent)) {
                ToastUtils.showToast(owner.activityContext, "请输入提醒内容", "s");
            } else if (owner.remindBean != null) {
                owner.updateRemind();
            } else {
                submitNewRemind();
            }
        }

        /**
         * Progress is shown before request(). AddRemindResultHandler dismisses it on either
         * outcome.
         */
        private void submitNewRemind() {
            ProductRemindAddTask task = new ProductRemindAddTask();
            ProgressDialogUtils.showProgressIfOnline(owner.activityContext);
            task.setParams(owner.remindContent, owner.productId);
            // The handler gets this listener and the task. It reaches the activity through owner
            // and reads the new id and any error through the task.
            task.request(new AddRemindResultHandler(this, task));
        }
    }
