/*
 * Click handler whose only job is to call submitBinding on the owning AddMyAliAccountActivity when
 * the submit button is tapped.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * Submits the binding in AddMyAliAccountActivity.
 */
class AliAccountSubmitClickListener implements View.OnClickListener {
    final AddMyAliAccountActivity activity;

    AliAccountSubmitClickListener(AddMyAliAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitBinding();
    }
}
