/*
 * Opens SetTableDetailActivity when a product picture is tapped, passing the product ID under the
 * "ProductID" extra and starting it for a result with request code 30, so the result returns to
 * the adapter's activity.
 */
package com.calrovan.orderpo.adapter;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.packagedetail.SetTableDetailActivity;

class DetailClickListener implements View.OnClickListener {

    private final SetTableBean bean;
    final SetTableListAdapter adapter;

    DetailClickListener(SetTableListAdapter adapter, SetTableBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,SetTableDetailActivity.class);
        intent.putExtra("ProductID", bean.ProductID);
        adapter.activity.startActivityForResult(intent, 30);
    }
}
