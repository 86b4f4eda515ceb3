package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

/**
 * Dialog button handler for the order list screen whose only action is to dismiss the dialog it
 * was clicked in.
 */
class OrderListCancelListener implements DialogInterface.OnClickListener {
    final SetTableOrderListActivity owner;

    OrderListCancelListener(SetTableOrderListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
