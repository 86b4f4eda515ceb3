/*
 * Dialog button handler that starts code entry according to the activity's scanMode.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;
import android.content.Intent;

class ScanClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;

    ScanClickListener(IndentDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 opens CaptureActivity with request code 111, mode 1 asks the UI handler for
        // msgDirectConsume, and any other mode only closes the dialog.
        if (this.activity.scanMode == 0) {
            this.activity.startActivityForResult(new Intent(this.activity.activityContext, CaptureActivity.class), 111);
        } else if (this.activity.scanMode == 1) {
            this.activity.uiHandler.sendEmptyMessage(this.activity.msgDirectConsume);
        }
        dialog.dismiss();
    }
}
