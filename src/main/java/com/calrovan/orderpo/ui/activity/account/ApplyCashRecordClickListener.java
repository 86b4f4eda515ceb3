/*
 * Click handler that opens ApplyCashRecordActivity from the cash application page, handing over
 * the current account.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

/**
 * Opens the cash application records from ApplyCashActivity.
 */
class ApplyCashRecordClickListener implements android.view.View.OnClickListener {
    final ApplyCashActivity activity;

    ApplyCashRecordClickListener(ApplyCashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, ApplyCashRecordActivity.class);
        // The account travels as its toString text under the key info, so activity.account must be
        // non-null at this point.
        intent.putExtra("info", activity.account.toString());
        activity.startActivity(intent);
    }
}
