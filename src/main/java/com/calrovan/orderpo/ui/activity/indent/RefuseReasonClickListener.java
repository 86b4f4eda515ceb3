package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;
import android.widget.EditText;

import waco.calrovan.orderpro.ui.tools.StringUtils;

class RefuseReasonClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;
    private final EditText editText;

    RefuseReasonClickListener(IndentDetailActivity paramIndentDetailActivity, EditText paramEditText) {
        this.activity = paramIndentDetailActivity;
        this.editText = paramEditText;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String str = this.editText.getText().toString();
        if (StringUtils.isEmpty(str))
            str = "卖家未说明拒绝原因";
        this.activity.consumeCodeRequest(this.activity.orderId, str);
    }
}
