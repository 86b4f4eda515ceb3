/*
 * Opens the trade result screen's remark link in WebShowActivity, passing the URL under "mUrl" and
 * a fixed title under "Title". It reads otherUrl from the IndentFinishActivity at click time, so
 * it sees the value parseArgs stored.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

import waco.calrovan.orderpro.ui.tools.StringUtils;

class ActivityLinkListener implements View.OnClickListener{
    final IndentFinishActivity activity;
    ActivityLinkListener(IndentFinishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A remark can be shown without a link, so an empty or null otherUrl makes the click do
        // nothing.
        if (!StringUtils.isEmpty(activity.otherUrl)) {
            Intent oIntent = new Intent( this.activity.activityContext,WebShowActivity.class );
            oIntent.putExtra( "mUrl", activity.otherUrl);
            oIntent.putExtra( "Title",  "活动" );
            this.activity.activityContext.startActivity( oIntent);
        }
    }

}
