/*
 * Click handler on the user detail page that opens SettingActivity with a plain intent, carrying
 * no extras and expecting no result back.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.setting.SettingActivity;

/**
 * Opens the settings page from UserDetailInfoActivity.
 */
class SettingClickListener implements android.view.View.OnClickListener {
    final UserDetailInfoActivity activity;

    SettingClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, SettingActivity.class);
        activity.startActivity(intent);
    }
}
