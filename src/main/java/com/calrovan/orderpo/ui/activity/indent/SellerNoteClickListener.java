package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;

class SellerNoteClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;

    SellerNoteClickListener(IndentDetailActivity paramIndentDetailActivity) {
        this.activity = paramIndentDetailActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        activity.acceptIndentRequest(activity.orderId, activity.consumeCodeEdit.getText().toString());
        activity.consumeCodeText = activity.consumeCodeEdit.getText().toString();
    }
}
