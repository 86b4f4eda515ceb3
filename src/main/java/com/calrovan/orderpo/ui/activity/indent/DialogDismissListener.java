package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;

    DialogDismissListener(IndentDetailActivity paramIndentDetailActivity) {
        this.activity = paramIndentDetailActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.startLocate();
        paramDialogInterface.dismiss();
    }
}
