/*
 * Handles the product detail reply for the remind section only. On what 0 it appends the loader's
 * remind list to owner.remindList and redraws remindLayout through populateRemindList. Any other
 * value shows the loader's error text.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrovan.orderpro.packagedetail.api.ProductDetailLoader;

import java.util.ArrayList;

import waco.calrovan.orderpro.ui.tools.LogUtil;

class SetTableeditRemindLoadHandler extends Handler {
    final SetTableeditActivity owner;
    private final ProductDetailLoader task;

    SetTableeditRemindLoadHandler(SetTableeditActivity owner, ProductDetailLoader task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The list is created only when absent. New reminds are appended to what is already
            // held, not swapped in.
            if (this.owner.remindList == null) {
                this.owner.remindList = new ArrayList<>();
            }
            // Repeated loads therefore grow the list, so a caller that wants only fresh reminds
            // must clear remindList first.
            this.owner.remindList.addAll(this.task.getRemindList());
            // Logs the total number of reminds held after appending, not the number that arrived.
            LogUtil.debug(SetTableeditActivity.className, "-------------listss=" + this.owner.remindList.size());
            // remindLayout is rebuilt from the whole list after each successful load.
            this.owner.populateRemindList(this.owner.remindLayout);
            return;
        }

        // On failure the list is left as it was, and the error text is shown.
        Toast.makeText(this.owner.activityContext, this.task.getErrorMessage(), 500).show();
    }
}
