/*
 * Shares the trade result to QZONE after setting the service's QZONE site link to the URL given at
 * construction. Both branches of the authorization check end in the same shareTo call.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Context;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.db.OauthHelper;

class QzoneShareListener implements View.OnClickListener{
    final IndentFinishActivity activity;
    /**
     * IndentFinishActivity passes its sharePicUrl here, so that value becomes the QZONE site link.
     */
    private final String shareUrl;
    private final Context context;
    QzoneShareListener(IndentFinishActivity activity, String shareUrl, Context context) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        activity.shareService.setAppWebSite(SHARE_MEDIA.QZONE, shareUrl);

        if (OauthHelper.isAuthenticated(this.context,SHARE_MEDIA.QZONE)) {
            // No configureShare call comes first, so the post uses the content left by the last
            // call, such as configureShare(8) when the sheet opened.
            activity.shareTo(SHARE_MEDIA.QZONE);
        } else {
            activity.shareTo(SHARE_MEDIA.QZONE);
        }
    }

}
