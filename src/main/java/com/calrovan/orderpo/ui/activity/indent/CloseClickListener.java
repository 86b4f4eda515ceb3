package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;

    CloseClickListener(IndentDetailActivity paramIndentDetailActivity) {
        this.activity = paramIndentDetailActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
