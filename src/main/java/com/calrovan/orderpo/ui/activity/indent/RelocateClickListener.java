/*
 * Dialog button handler that restarts location through startLocate() and then closes the dialog.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;

class RelocateClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;

    RelocateClickListener(IndentDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.startLocate();
        dialog.dismiss();
    }
}
