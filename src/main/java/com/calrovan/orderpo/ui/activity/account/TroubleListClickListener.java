/*
 * Click handler on the user detail page that opens TroubleListActivity with a plain intent,
 * passing no extras and expecting no result.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

/**
 * Opens the trouble list from UserDetailInfoActivity.
 */
class TroubleListClickListener implements android.view.View.OnClickListener {
    final UserDetailInfoActivity activity;

    TroubleListClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity.activityContext, TroubleListActivity.class));
    }
}
