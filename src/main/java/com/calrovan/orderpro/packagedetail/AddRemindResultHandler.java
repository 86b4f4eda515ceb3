/*
 * Handles the reply to a request that adds a new remind, started by EditRemindSaveClickListener.
 * Progress is dismissed on every message. A zero what returns the new remind to the screen that
 * opened the editor and closes the editor. Any other value shows the task's error text and leaves
 * the editor open.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.ProductRemindAddTask;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class AddRemindResultHandler extends Handler {
        final EditRemindSaveClickListener owner;
        /**
         * The task is kept so that success can read the id the request produced and failure can
         * read its error message.
         */
        private final ProductRemindAddTask task;

        AddRemindResultHandler(EditRemindSaveClickListener owner, ProductRemindAddTask task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public void handleMessage(Message message) {
            ProgressDialogUtils.dismissProgress();
            if (message.what == 0) {
                ToastUtils.showToast(owner.owner.activityContext, "添加成功", "s");
                SetTableProductRemindlBean remindlBean = new SetTableProductRemindlBean();
                remindlBean.RemindContent = owner.owner.remindContent;
                // The id comes from the finished task, because a new remind has no remindBean on
                // the screen to take it from.
                remindlBean.ProductRemindID = task.remindId;
                Intent intent = new Intent();
                intent.putExtra("SetTableProductRemindlBean", remindlBean);
                // Result code 300 and the extra key "SetTableProductRemindlBean" match
                // EditRemindUpdateHandler, so the caller gets added and edited reminds the same
                // way.
                owner.owner.setResult(300, intent);
                owner.owner.finish();
            } else {// 没有成功，readfail
                ToastUtils.makeToast(owner.owner.activityContext, task.getErrorMessage(), 500).show();
            }
        }
    }
