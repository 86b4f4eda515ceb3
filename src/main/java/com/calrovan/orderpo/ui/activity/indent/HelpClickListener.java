/*
 * Opens a fixed help page in WebShowActivity with a fixed help title. Neither the page nor the
 * title depends on the order being shown.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

class HelpClickListener implements View.OnClickListener{
    final IndentDetailActivity activity;
    HelpClickListener(IndentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent oIntent = new Intent( this.activity.activityContext,WebShowActivity.class );
        oIntent.putExtra( "Title", "使用帮助" );
        oIntent.putExtra( "mUrl", "http://help.example/Zt/STOrderBuyLevel/index.html" );
        this.activity.startActivity( oIntent );
    }

}
