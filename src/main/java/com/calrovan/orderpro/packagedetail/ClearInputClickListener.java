/*
 * Empties the reminder input field; the reminder lists and the views already drawn are left
 * unchanged.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final EditIndentDetailActivity activity;

    ClearInputClickListener(EditIndentDetailActivity editindentdetailactivity) {
        activity = editindentdetailactivity;
    }

    public void onClick(View v) {
        activity.remindEdit.setText("");
    }
}
