/*
 * Dialog button handler that only dismisses the dialog it was attached to and leaves the
 * activity's state untouched.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;

    CloseClickListener(IndentDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
