/*
 * Handler for a full list reload. On success it replaces the adapter's rows with the fetched page,
 * sets the footer by page size, advances pageIndex and ends the pull-to-refresh. On failure it
 * toasts the error and still ends the refresh.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrovan.orderpro.request.ProductOrderListFetcher;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

/** Refreshes the indent list after receiving API data. */
class ListLoadHandler extends Handler {
    private final ProductOrderListFetcher loader;
    final IndentManagementActivity activity;
    ListLoadHandler(IndentManagementActivity activity,
            ProductOrderListFetcher loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            // Old rows are cleared first, so after success the list holds only this reply.
            activity.listAdapter.clearItems();
            // Same page-size rule as IndentPageHandler, except that a full page of 10 sets footer
            // state 1. For example, 4 orders add 4 rows and set state 5, and an empty reply adds
            // none.
            if (loader.getOrders().size() == 0) {
                activity.listAdapter.setFooterState(5);
            } else if (loader.getOrders().size() < 10
                    && loader.getOrders().size() > 0) {
                activity.listAdapter.addItems(loader.getOrders());
                activity.listAdapter.setFooterState(5);
            } else if (loader.getOrders().size() == 10) {
                activity.listAdapter.addItems(loader.getOrders());
                activity.listAdapter.setFooterState(1);
            }
            activity.pageIndex++;
            activity.refreshView.onRefreshComplete();
        } else {
            ToastUtils.makeToast(activity.activityContext,
                    loader.getErrorMessage() + "，请重试。", Toast.LENGTH_SHORT).show();
            // onRefreshComplete runs on both paths, so the refresh indicator is released whatever
            // the outcome.
            activity.refreshView.onRefreshComplete();
        }
    }
}
