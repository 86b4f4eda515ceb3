/*
 * Handles the share button that hands the product to the installed app with package
 * waco.calrovan.android. It closes the share dialog, packs product and shop fields into a string
 * list and into one semicolon-joined string, then checks that app's version code. Below 304, or
 * the not-found default 10000, it shows a notice dialog; otherwise it starts that app's
 * LoadingActivity with a bundle under ShareYdsFri. A launch failure shows an install toast
 * instead.
 */
package com.calrovan.orderpo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovan.orderpro.bean.SetTableBean;

import java.util.ArrayList;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

@SuppressWarnings("unchecked")
class ShareYdsListener implements View.OnClickListener {

    final SetTableListAdapter adapter;
    private final Dialog dialog;
    private final SetTableBean bean;
    private final Context context;

    ShareYdsListener(SetTableListAdapter adapter, Dialog dialog, SetTableBean bean, Context context) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The element order is fixed: shop name, preferential price, product name, stage name,
        // product ID, picture URL. adapter.shop must be set, as ShareClickListener does before
        // opening the dialog.
        ArrayList infoList = new ArrayList();
        infoList.add(adapter.shop.shopName);
        infoList.add(String.valueOf(bean.PreferentialPrice));
        infoList.add(bean.ProductName);
        infoList.add(adapter.shop.stageName);
        infoList.add(String.valueOf(bean.ProductID));
        infoList.add(bean.SmallPicUrl);
        // Field order: product ID, name, small picture URL, original price, preferential price,
        // uid. For ID 7, name B, URL U, prices 30 and 25 and uid 9 this gives 7;B;U;30;25;9. uid
        // falls back to 0 when the preference is unset, and a field that contains a semicolon adds
        // an extra field.
        String info = bean.ProductID + ";" + bean.ProductName
                + ";" + bean.SmallPicUrl + ";" + bean.OriginalPrice
                + ";" + bean.PreferentialPrice + ";"
                + PreferenceHelper.getInt(adapter.activity, "key_user_uid", 0);


        LogUtil.log(adapter.logTag, "uid = " + PreferenceHelper.getInt(adapter.activity, "key_user_uid", 0));

        Intent fireIntent = new Intent();
        Bundle bundle = new Bundle();
        try {

            // Each check calls getAppVersionCode again. A version of 250 gives the upgrade dialog;
            // 10000 is above 304, so a failed lookup passes the first check and gets the
            // not-installed dialog; 310 launches the app.
            if (adapter.getAppVersionCode() < 304) {
                AlertDialogUtil.showSimpleDialog(context, "夜都市版本过低，请升级后，再尝试分享夜都市好友", "提示");
            } else if (adapter.getAppVersionCode() == 10000) {
                AlertDialogUtil.showSimpleDialog(context, "您尚未安装夜都市", "提示");
            } else {
                LogUtil.log(adapter.logTag, "--------夜都市版本=" + adapter.getAppVersionCode());
                // Explicit component in the other package; if it is missing, startActivity throws
                // ActivityNotFoundException and the catch shows the install toast.
                fireIntent.setClassName("waco.calrovan.android",
                        "waco.calrovan.android.ui.activity.LoadingActivity");
                // Every element added above is a String, which this unchecked cast relies on.
                bundle.putStringArrayList("InfoList", (ArrayList<String>) infoList);
                bundle.putString("Info", info);
                bundle.putInt("uid", PreferenceHelper.getInt(
                        adapter.activity, "key_user_uid", 0));
                // All three values travel in one bundle under the ShareYdsFri extra.
                fireIntent.putExtra("ShareYdsFri", bundle);
                adapter.activity.startActivity(fireIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeToast(adapter.activity, "请先安装夜都市！", 0).show();
        }
    }
}
