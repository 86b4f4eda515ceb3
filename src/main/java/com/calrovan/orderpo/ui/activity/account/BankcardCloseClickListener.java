/*
 * Click handler that closes AddMyBankcardActivity through finish, without setting a result or
 * sending any request first.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * Closes AddMyBankcardActivity.
 */
class BankcardCloseClickListener implements android.view.View.OnClickListener {
    final AddMyBankcardActivity activity;

    BankcardCloseClickListener(AddMyBankcardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
