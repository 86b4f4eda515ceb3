/*
 * Closes EditIndentDetailActivity by calling finish() directly, without a confirmation dialog or
 * any save step.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

class CloseActivityClickListener implements android.view.View.OnClickListener {
    final EditIndentDetailActivity activity;

    CloseActivityClickListener(EditIndentDetailActivity editindentdetailactivity) {
        activity = editindentdetailactivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
