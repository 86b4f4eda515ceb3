/*
 * Opens the order detail screen's ad link in WebShowActivity with a fixed title. It reads adUrl
 * from the IndentDetailActivity when the view is clicked, not when the listener is built, and
 * passes it on without an emptiness check.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

class ActivityWebListener implements View.OnClickListener{
    final IndentDetailActivity activity;
    ActivityWebListener(IndentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        Intent oIntent = new Intent( this.activity.activityContext,WebShowActivity.class );
        oIntent.putExtra( "mUrl", this.activity.adUrl);
        oIntent.putExtra( "Title",  "活动" );
        this.activity.activityContext.startActivity( oIntent);
    }
}
