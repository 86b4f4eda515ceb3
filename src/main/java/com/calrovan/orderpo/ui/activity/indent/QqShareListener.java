/*
 * Shares the trade result to QQ from the share sheet. Whether or not QQ is already authorized, it
 * applies configureShare(4) and then posts with shareTo.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Context;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.db.OauthHelper;

class QqShareListener implements View.OnClickListener{
    final IndentFinishActivity activity;
    private final Context context;
    QqShareListener(IndentFinishActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        if (OauthHelper.isAuthenticated(this.context,SHARE_MEDIA.QQ)) {
            // configureShare must run first, because shareTo posts whatever content the shared
            // service holds.
            activity.configureShare(4);
            activity.shareTo(SHARE_MEDIA.QQ);
        } else {
            activity.configureShare(4);
            activity.shareTo(SHARE_MEDIA.QQ);
        }

    }
}
