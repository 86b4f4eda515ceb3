/*
 * Click handler that starts GetBankTypeActivity for a result under the activity's requestCode, so
 * the chosen bank type comes back to the activity's onActivityResult with that code.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

/**
 * Opens the bank type picker from AddMyBankcardActivity.
 */
class BankTypeClickListener implements android.view.View.OnClickListener {
    final AddMyBankcardActivity activity;

    BankTypeClickListener(AddMyBankcardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity.activityContext, GetBankTypeActivity.class), activity.requestCode);
    }
}
