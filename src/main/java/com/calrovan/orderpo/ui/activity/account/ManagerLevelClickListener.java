/*
 * Click handler that opens WebShowActivity on the manager level page found at
 * AppConfig.levelInfoUrl.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

import waco.calrovan.android.data.AppConfig;

/**
 * Opens the manager level web page from UserDetailInfoActivity.
 */
class ManagerLevelClickListener implements android.view.View.OnClickListener {
    final UserDetailInfoActivity activity;

    ManagerLevelClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, WebShowActivity.class);
        // The key Title carries the page title, meaning on-site manager level, and mUrl carries
        // the address to load.
        intent.putExtra("Title", "现场经理等级");
        intent.putExtra("mUrl", AppConfig.levelInfoUrl);
        activity.startActivity(intent);
    }
}
