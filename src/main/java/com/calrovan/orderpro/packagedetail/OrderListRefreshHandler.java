/*
 * Handles the reply to a pull-to-refresh of the order list. The adapter is cleared before the
 * outcome is checked, then filled the same way OrderListLoadHandler fills a page. The refresh view
 * is told the refresh finished on both success and failure.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class OrderListRefreshHandler extends Handler {
    final SetTableOrderListActivity owner;

    OrderListRefreshHandler(SetTableOrderListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clearing comes first and runs on failure too, so a failed refresh leaves the list empty
        // instead of showing old rows.
        this.owner.adapter.clearList();
        if (msg.what == 0) {
            this.owner.setTableList = this.owner.loader.getList();
            SetTableOrderListActivity.pendingProductCount = this.owner.loader.pendingProductCount;
            // Example: 0 rows shows the toast and footer 5, 10 or more rows are just appended, and
            // 1 to 9 rows are appended and then footer 5 is set.
            if (this.owner.setTableList.size() == 0) {
                ToastUtils.makeToast(this.owner.activityContext, "没有更多数据", 0).show();
                this.owner.adapter.setFooterState(5);
            } else if (this.owner.setTableList.size() >= 10 || this.owner.setTableList.size() <= 0) {
                this.owner.adapter.addItems(this.owner.setTableList);
            } else {
                this.owner.adapter.addItems(this.owner.setTableList);
                this.owner.adapter.setFooterState(5);
            }
            this.owner.pageIndex++;
        } else {
            // Unlike the page handler, a failure here leaves the footer state as it was.
            ToastUtils.makeToast(this.owner.activityContext, this.owner.loader.getErrorMessage(), 0).show();
        }
        this.owner.refreshView.onRefreshComplete();
    }
}
