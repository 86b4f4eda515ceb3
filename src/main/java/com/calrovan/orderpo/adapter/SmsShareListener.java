/*
 * SMS button handler: it replaces the attached product picture, sets the text to shareText
 * followed directly by the detail URL with no separator, and posts by SMS. The text and media set
 * here stay on the shared service for later buttons.
 */
package com.calrovan.orderpo.adapter;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class SmsShareListener implements View.OnClickListener {

    final SetTableListAdapter adapter;
    private final String targetUrl;

    SmsShareListener(SetTableListAdapter adapter, String targetUrl) {
        this.adapter = adapter;
        this.targetUrl = targetUrl;
    }

    public void onClick(View v) {
        adapter.shareService.setShareMedia(new UMImage(adapter.activity, ""));
        adapter.shareService.setShareContent(adapter.shareText + targetUrl);
        adapter.postShare(SHARE_MEDIA.SMS);
    }
}
