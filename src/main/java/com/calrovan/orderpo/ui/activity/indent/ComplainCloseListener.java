/*
 * Click handler that closes ComplainActivity by calling finish on the activity given to the
 * constructor.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

/** Closes the complaint screen. */
class ComplainCloseListener implements View.OnClickListener {
    final ComplainActivity activity;
    ComplainCloseListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
