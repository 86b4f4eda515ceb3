/*
 * QQ button handler in the share dialog. It reconfigures the shared service for the product with
 * flag 4, which attaches the picture and sets the QQ target URL, then posts to QQ. Both outcomes
 * of the authentication check run the same two calls.
 */
package com.calrovan.orderpo.adapter;

import android.view.View;

import com.calrovan.orderpro.bean.SetTableBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.db.OauthHelper;

class QqShareListener implements View.OnClickListener {

    final SetTableListAdapter adapter;
    private final SetTableBean bean;

    QqShareListener(SetTableListAdapter adapter, SetTableBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View v) {
        if (OauthHelper.isAuthenticated(adapter.activity, SHARE_MEDIA.QQ)) {
            adapter.shareProduct(bean, 4);
            adapter.postShare(SHARE_MEDIA.QQ);
        } else {
            adapter.shareProduct(bean, 4);
            adapter.postShare(SHARE_MEDIA.QQ);
        }
    }
}
