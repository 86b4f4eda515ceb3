/*
 * Click handler whose only job is to call submitApply on the owning ApplyCashActivity when the
 * submit button is tapped.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * Submits the cash application in ApplyCashActivity.
 */
class ApplyCashSubmitClickListener implements android.view.View.OnClickListener {
    final ApplyCashActivity activity;

    ApplyCashSubmitClickListener(ApplyCashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitApply();
    }
}
