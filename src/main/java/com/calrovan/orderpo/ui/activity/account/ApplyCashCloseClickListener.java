/*
 * Click handler that closes ApplyCashActivity through finish, without setting a result or saving
 * anything first.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * Closes ApplyCashActivity.
 */
class ApplyCashCloseClickListener implements android.view.View.OnClickListener {
    final ApplyCashActivity activity;

    ApplyCashCloseClickListener(ApplyCashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
