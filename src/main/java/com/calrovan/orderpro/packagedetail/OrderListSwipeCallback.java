/*
 * Swipe list callbacks for the order list. a(int) opens SetTableDetailActivity for the item at
 * that position, passing its ProductID with request code 40, and then calls g() on the list.
 * b(int) calls g() and logs. The array override only passes its ids to the superclass.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;

import com.calrovan.orderpro.bean.SetTableBean;

import fortysevendeg.swipelistview.SwipeListView;
import fortysevendeg.swipelistview.a;

import waco.calrovan.orderpro.ui.tools.LogUtil;

class OrderListSwipeCallback extends a {
    final SetTableOrderListActivity owner;
    private final SwipeListView listView;

    OrderListSwipeCallback(SetTableOrderListActivity owner, SwipeListView swipeListView) {
        this.owner = owner;
        this.listView = swipeListView;
    }

    @Override
    public void a(int position) {
        super.a(position);
        LogUtil.info(SetTableOrderListActivity.className, "onClickFrontView");
        // A position outside 0 to getCount()-1 only logs. A null item skips the launch but g() is
        // still called.
        if (position >= 0 && position < this.owner.adapter.getCount()) {
            SetTableBean bean = (SetTableBean) this.owner.adapter.getItem(position);
            if (bean != null) {
                Intent it = new Intent(this.owner.activityContext, SetTableDetailActivity.class);
                it.putExtra("ProductID", bean.ProductID);
                this.owner.startActivityForResult(it, 40);
            }
            this.listView.g();
        }
    }

    @Override
    public void b(int position) {
        super.b(position);
        this.listView.g();
        LogUtil.info(SetTableOrderListActivity.className, "onClickBackView");
    }

    @Override
    public void a(int[] listIds) {
        super.a(listIds);
    }
}
