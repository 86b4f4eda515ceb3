/*
 * Share button handler for a published row. With logged-in worker info from UserSession, it stores
 * the shop on the adapter, builds shareText from the shop name, preferential price, product name
 * and stage name, configures the shared service with flag 8, then opens the share dialog. Without
 * that info, it shows only an error toast.
 */
package com.calrovan.orderpo.adapter;

import android.view.View;

import com.calrovan.orderpro.bean.SetTableBean;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class ShareClickListener implements View.OnClickListener {

    final SetTableListAdapter adapter;
    private final SetTableBean bean;

    ShareClickListener(SetTableListAdapter adapter, SetTableBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View v) {

        // Requires worker info, because it supplies shop and shareText, which the dialog
        // listeners read later.
        if (UserSession.getWorkerInfo() != null) {
            adapter.shop = UserSession.workerInfo;
            // For shop name A, price 88, product B and stage name C, this gives
            // 【A】仅售88元B套餐,C期待您的到来!
            adapter.shareText = "【" + adapter.shop.shopName
                    + "】仅售" + bean.PreferentialPrice
                    + "元" + bean.ProductName + "套餐,"
                    + adapter.shop.stageName + "期待您的到来!";
            adapter.shareProduct(bean, 8);// 初始化信息
            adapter.showShareDialog(adapter.activity, bean);
        } else {
            ToastUtils.showToast(adapter.activity, "分享有误，请重试", "l");
        }
    }
}
