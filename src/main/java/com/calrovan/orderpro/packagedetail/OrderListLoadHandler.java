/*
 * Receives the result of loading a further page for OrderListAdapter. On a zero what it takes the
 * loader's page and pending count, appends the rows, sets the footer and advances pageIndex. On
 * failure it sets footer state 3 and shows the loader's error.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class OrderListLoadHandler extends Handler {
    final OrderListAdapter adapter;

    OrderListLoadHandler(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.adapter.owner.setTableList = this.adapter.owner.loader.getList();
            // pendingProductCount is a static field on the activity class, so the latest reply
            // overwrites it for every instance.
            SetTableOrderListActivity.pendingProductCount = this.adapter.owner.loader.pendingProductCount;
            // An empty page shows a toast and the "no more data" footer. A full page of 10 only
            // appends. A short page appends and then shows that footer.
            if (this.adapter.owner.setTableList.size() == 0) {
                ToastUtils.makeToast(this.adapter.owner.activityContext, "没有更多数据", 0).show();
                this.adapter.owner.adapter.setFooterState(5);
            } else if (this.adapter.owner.setTableList.size() >= 10 || this.adapter.owner.setTableList.size() <= 0) {
                this.adapter.owner.adapter.addItems(this.adapter.owner.setTableList);
            } else {
                this.adapter.owner.adapter.addItems(this.adapter.owner.setTableList);
                this.adapter.owner.adapter.setFooterState(5);
            }
            // pageIndex advances after every successful reply, including an empty page. A failed
            // reply leaves it unchanged.
            this.adapter.owner.pageIndex++;
            return;
        }
        this.adapter.setFooterState(3);
        ToastUtils.makeToast(this.adapter.owner.activityContext, this.adapter.owner.loader.getErrorMessage(), 0).show();
    }
}
