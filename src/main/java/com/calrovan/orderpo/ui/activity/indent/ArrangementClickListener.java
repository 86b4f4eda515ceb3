/*
 * Confirms the current order with a table note typed into a dialog field, passing it to the
 * activity's confirmIndent.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

class ArrangementClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;
    private final EditText editText;

    ArrangementClickListener(IndentDetailActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        String table = this.editText.getText().toString();
        // Blank input is replaced by a fixed default text, so confirmIndent and reservedTableText
        // both receive a non-empty value.
        if (StringUtils.isEmpty(table))
            table = "现场安排";
        this.activity.confirmIndent(this.activity.orderId, table);
        this.activity.reservedTableText = table;
    }
}
