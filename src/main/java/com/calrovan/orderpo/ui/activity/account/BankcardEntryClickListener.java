/*
 * Click handler on the user detail page that routes to the bank card screens, opening
 * MyBankcardActivity when a card is bound and AddMyBankcardActivity otherwise.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * Opens the bank card page of UserDetailInfoActivity, or the add page when no card is bound.
 */
class BankcardEntryClickListener implements android.view.View.OnClickListener {
    final UserDetailInfoActivity activity;

    BankcardEntryClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // While userInfo is still null the tap does nothing.
        if (activity.userInfo != null) {
            // An empty bankCard, which a removal leaves behind, sends the user to the add page
            // instead.
            if (!StringUtils.isEmpty(activity.userInfo.bankCard)) {
                Intent intent = new Intent(activity.activityContext, MyBankcardActivity.class);
                // The user info travels as its toString text under the key info.
                intent.putExtra("info", activity.userInfo.toString());
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity.activityContext, AddMyBankcardActivity.class));
            }
        }
    }
}
