package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

class ArrangementClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;
    private final EditText editText;

    ArrangementClickListener(IndentDetailActivity paramIndentDetailActivity, EditText paramEditText) {
        this.activity = paramIndentDetailActivity;
        this.editText = paramEditText;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String str = this.editText.getText().toString();
        if (StringUtils.isEmpty(str))
            str = "现场安排";
        this.activity.confirmIndent(this.activity.orderId, str);
        this.activity.reservedTableText = str;
    }
}
