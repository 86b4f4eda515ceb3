/*
 * Click handler whose only job is to call submitBinding on the owning AddMyBankcardActivity when
 * the submit button is tapped.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * Submits the binding in AddMyBankcardActivity.
 */
class BankcardSubmitClickListener implements View.OnClickListener {
    final AddMyBankcardActivity activity;

    BankcardSubmitClickListener(AddMyBankcardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitBinding();
    }
}
