/*
 * Click handler that opens WebShowActivity under the usage help title, pointed at
 * AppConfig.studioUrl.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

import waco.calrovan.android.data.AppConfig;

/**
 * Opens the usage help web page from UserDetailInfoActivity.
 */
class UsageHelpClickListener implements android.view.View.OnClickListener {
    final UserDetailInfoActivity activity;

    UsageHelpClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, WebShowActivity.class);
        intent.putExtra("Title", "使用帮助");
        // The title matches UsageGuideClickListener's, and the two differ only in the address,
        // studioUrl here and upShopUrl there.
        intent.putExtra("mUrl", AppConfig.studioUrl);
        activity.startActivity(intent);
    }
}
