/*
 * Click handler for the complaint form's submit button.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.ClickGuard;

/** Submits the complaint form. */
class ComplainSubmitListener implements View.OnClickListener {
    final ComplainActivity activity;
    ComplainSubmitListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickGuard reports as a fast double click are ignored, so one quick double tap
        // does not call submitComplain twice.
        if (!ClickGuard.isFastDoubleClick()) {
            activity.submitComplain();
        }
    }
}
