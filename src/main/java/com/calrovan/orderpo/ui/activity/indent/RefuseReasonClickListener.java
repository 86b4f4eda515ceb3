/*
 * Dialog button handler that rejects the current order through the activity's rejectIndent, using
 * the reason typed into the dialog's input field.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

class RefuseReasonClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;
    private final EditText editText;

    RefuseReasonClickListener(IndentDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        String reason = this.editText.getText().toString();
        // Blank input is swapped for a fixed default text, so rejectIndent never gets an empty
        // reason.
        if (StringUtils.isEmpty(reason))
            reason = "卖家未说明拒绝原因";
        this.activity.rejectIndent(this.activity.orderId, reason);
    }
}
