/*
 * Click handler for the first-use guide overlay on the detail screen. It records in preferences
 * that the matching guide was seen, then hides guidePicLayout.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;

/** Dismisses the first-time confirmation guide. */
class FirstConfirmHintListener implements View.OnClickListener {
    final IndentDetailActivity activity;
    FirstConfirmHintListener(IndentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isOrders 1 clears "is_first_confirm_table". Otherwise the state name "卖家已确认" clears
        // "is_first_consumercode". Any other state saves nothing but still hides the overlay.
        if (activity.orderDetail.isOrders == 1) {
            PreferenceHelper.saveBoolean(AppConfig.appContext, "is_first_confirm_table", false);
        } else if ("卖家已确认".equals(activity.orderDetail.stateName)) {
            PreferenceHelper.saveBoolean(AppConfig.appContext, "is_first_consumercode", false);
        }
        activity.guidePicLayout.setVisibility(View.GONE);
    }
}
