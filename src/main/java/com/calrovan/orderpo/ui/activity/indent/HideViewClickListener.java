/*
 * Click handler that sets IndentManagementActivity.topView to GONE, which removes the view from
 * the layout so its space collapses.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

/** Hides the top view when clicked. */
class HideViewClickListener implements View.OnClickListener {
    final IndentManagementActivity activity;
    HideViewClickListener(IndentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.topView.setVisibility(View.GONE);
    }
}
