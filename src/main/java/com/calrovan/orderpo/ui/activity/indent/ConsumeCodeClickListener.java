/*
 * Dialog button handler that submits the typed consume code for the activity's current order
 * through consumeIndent, then keeps the same text in consumeCodeText.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;

class ConsumeCodeClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;

    ConsumeCodeClickListener(IndentDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.consumeIndent(activity.orderId, activity.consumeCodeEdit.getText().toString());
        activity.consumeCodeText = activity.consumeCodeEdit.getText().toString();
    }
}
