/*
 * Click handler that opens WebShowActivity under the usage help title, pointed at
 * AppConfig.upShopUrl.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

import waco.calrovan.android.data.AppConfig;

/**
 * Opens the usage guide web page from UserDetailInfoActivity.
 */
class UsageGuideClickListener implements android.view.View.OnClickListener {
    final UserDetailInfoActivity activity;

    UsageGuideClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, WebShowActivity.class);
        intent.putExtra("Title", "使用帮助");
        // The title matches UsageHelpClickListener's, and the two differ only in the address,
        // upShopUrl here and studioUrl there.
        intent.putExtra("mUrl", AppConfig.upShopUrl);
        activity.startActivity(intent);
    }
}
