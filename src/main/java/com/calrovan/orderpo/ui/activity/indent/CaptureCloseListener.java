/*
 * Click handler that closes CaptureActivity by calling finish on the activity given to the
 * constructor.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

/** Finishes the scanner activity. */
class CaptureCloseListener implements View.OnClickListener {
    final CaptureActivity activity;
    CaptureCloseListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
