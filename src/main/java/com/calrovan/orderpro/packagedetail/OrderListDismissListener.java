package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

/**
 * Order list dialog button handler that closes the dialog and does nothing else to the list or its
 * state.
 */
class OrderListDismissListener implements DialogInterface.OnClickListener {
    final SetTableOrderListActivity owner;

    OrderListDismissListener(SetTableOrderListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
