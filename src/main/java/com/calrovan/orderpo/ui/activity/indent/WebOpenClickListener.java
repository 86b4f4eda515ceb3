/*
 * Click handler for one banner that opens WebShowActivity with the banner's title as "Title", its
 * url as "mUrl" and a "Flag" extra of 1.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.account.BannerInfo;
import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

/** Opens a banner page in the web browser screen. */
class WebOpenClickListener implements View.OnClickListener {
    private final BannerInfo item;
    final IndentManagementActivity activity;
    /**
     * The BannerInfo is fixed when the listener is built, so each banner needs its own instance.
     */
    WebOpenClickListener(IndentManagementActivity activity, BannerInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent webIntent = new Intent(activity.activityContext, WebShowActivity.class);
        webIntent.putExtra("Title", item.title);
        webIntent.putExtra("Flag", 1);
        webIntent.putExtra("mUrl", item.url);
        activity.startActivity(webIntent);
    }
}
