package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class OrderListLoadHandler extends Handler {
    final OrderListAdapter o;

    OrderListLoadHandler(OrderListAdapter n) {
        this.o=n;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.o.owner.setTableList = this.o.owner.loader.getList();
            SetTableOrderListActivity.pendingProductCount = this.o.owner.loader.pendingProductCount;
            // An empty page shows a toast and the "no more data" footer. A full page of 10 only
            // appends. A short page appends and then shows that footer.
            if (this.o.owner.setTableList.size() == 0) {
                ToastUtils.makeToast(this.o.owner.activityContext, "没有更多数据", 0).show();
                this.o.owner.adapter.setFooterState(5);
            } else if (this.o.owner.setTableList.size() >= 10 || this.o.owner.setTableList.size() <= 0) {
                this.o.owner.adapter.addItems(this.o.owner.setTableList);
            } else {
                this.o.owner.adapter.addItems(this.o.owner.setTableList);
                this.o.owner.adapter.setFooterState(5);
            }
            // pageIndex advances after every successful load, even an empty one.
            this.o.owner.pageIndex++;
            return;
        }
        // On failure pageIndex is unchanged, so a retry asks for the same page.
        this.o.setFooterState(3);
        ToastUtils.makeToast(this.o.owner.activityContext, this.o.owner.loader.getErrorMessage(), 0).show();
    }
}
