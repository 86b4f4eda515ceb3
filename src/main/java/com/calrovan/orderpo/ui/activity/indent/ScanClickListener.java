package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;
import android.content.Intent;

class ScanClickListener implements DialogInterface.OnClickListener {
    final IndentDetailActivity activity;

    ScanClickListener(IndentDetailActivity paramIndentDetailActivity) {
        this.activity = paramIndentDetailActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if (this.activity.scanMode == 0) {
            Intent localIntent = new Intent(this.activity.activityContext, CaptureActivity.class);
            this.activity.startActivityForResult(localIntent, 111);
        } else if (this.activity.scanMode == 1) {
            this.activity.uiHandler.sendEmptyMessage(17);
        }
        paramDialogInterface.dismiss();
    }
}
