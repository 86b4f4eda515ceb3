/*
 * Qzone button handler: it sets the product detail URL as the Qzone web site on the shared
 * service, then posts to Qzone in both outcomes of the authentication check. It skips
 * shareProduct, so text and picture stay as the last configuration left them.
 */
package com.calrovan.orderpo.adapter;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.db.OauthHelper;

class QzoneShareListener implements View.OnClickListener {

    final SetTableListAdapter adapter;
    private final String targetUrl;

    QzoneShareListener(SetTableListAdapter adapter, String targetUrl) {
        this.adapter = adapter;
        this.targetUrl = targetUrl;
    }

    public void onClick(View v) {
        adapter.shareService.setAppWebSite(SHARE_MEDIA.QZONE, targetUrl);
        if (OauthHelper.isAuthenticated(adapter.activity, SHARE_MEDIA.QZONE)) {
            adapter.postShare(SHARE_MEDIA.QZONE);
        } else {
            adapter.postShare(SHARE_MEDIA.QZONE);
        }
    }
}
