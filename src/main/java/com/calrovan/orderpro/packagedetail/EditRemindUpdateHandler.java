/*
 * Handles the reply to a request that edits an existing remind. Progress is dismissed on every
 * message. A zero what returns the changed remind with result code 300 and closes the editor. Any
 * other value shows the task's error and keeps the editor open.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.ProductRemindEditTask;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class EditRemindUpdateHandler extends Handler {
        final EditRemindActivity owner;
        private final ProductRemindEditTask task;

        EditRemindUpdateHandler(EditRemindActivity owner, ProductRemindEditTask task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public void handleMessage(Message message) {
            ProgressDialogUtils.dismissProgress();
            if (message.what == 0) {
                ToastUtils.showToast(owner.activityContext, "修改成功", "s");
                SetTableProductRemindlBean remindlBean = new SetTableProductRemindlBean();
                remindlBean.RemindContent = owner.remindContent;
                // The id is copied from the existing remindBean because only the content changed.
                // remindBean must therefore still be non-null when this reply arrives.
                remindlBean.ProductRemindID = owner.remindBean.ProductRemindID;
                Intent intent = new Intent();
                intent.putExtra("SetTableProductRemindlBean", remindlBean);
                owner.setResult(300, intent);
                owner.finish();
            } else {// 没有成功，readfail
                ToastUtils.makeToast(owner.activityContext, task.getErrorMessage(), 500).show();
            }
        }
    }
