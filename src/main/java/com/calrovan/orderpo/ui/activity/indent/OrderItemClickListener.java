/*
 * Item-click handler for the order list. It opens IndentDetailActivity for the tapped row, passing
 * the row's productOrderId as "ProductOrderID". Request code 111 lets the list screen receive the
 * detail screen's result.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrovan.orderpro.bean.OrderSummary;

import waco.calrovan.orderpro.ui.tools.ClickGuard;

/** Opens the detail screen for an order row. */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final IndentManagementActivity activity;
    OrderItemClickListener(IndentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderSummary orderItem = (OrderSummary) activity.listAdapter.getItem(position);
        // A null item, or a click that ClickGuard flags as fast, is ignored, so one double tap
        // does not stack two detail screens.
        if (orderItem != null && !ClickGuard.isFastClick()) {
            Intent detailIntent = new Intent(activity.activityContext, IndentDetailActivity.class);
            detailIntent.putExtra("ProductOrderID", orderItem.productOrderId);
            activity.startActivityForResult(detailIntent, 111);
        }
    }
}
