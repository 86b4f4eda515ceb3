/*
 * Receives the outcome of one DeleteProductTask and brings the list in line with it. The progress
 * dialog is always hidden first. A what of 0 counts as success: the shared pending counter on
 * SetTableOrderListActivity drops by one, the row at the captured position leaves items, and the
 * list refreshes. Any other code shows the task's own error message as a toast.
 */
package com.calrovan.orderpo.adapter;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.SetTableOrderListActivity;
import com.calrovan.orderpro.packagedetail.api.DeleteProductTask;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class DeleteResultHandler extends Handler {

    final SetTableListAdapter adapter;
    private final int position;
    private final DeleteProductTask request;

    DeleteResultHandler(SetTableListAdapter adapter, int position, DeleteProductTask request) {
        this.adapter = adapter;
        this.position = position;
        this.request = request;
    }

    public void handleMessage(Message msg) {
        ProgressDialogUtils.dismissProgress();
        if (msg.what == 0) {
            SetTableOrderListActivity.pendingProductCount--;
            // Removal is by index, so it relies on position still pointing at the deleted
            // product's row.
            adapter.items.remove(position);
            // listView stays null until setListView is called, and this guard skips the swipe list
            // call in that case.
            if (adapter.listView != null) {
                adapter.listView.g();
            }
            adapter.notifyDataSetChanged();
        } else {
            ProgressDialogUtils.dismissProgress();
            ToastUtils.makeToast(adapter.activity, request.getErrorMessage(), 0).show();
        }
    }
}
