/*
 * Lets the user go on adding from the order list screen by handing control back to the owner's
 * publish-limit check.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

class OrderListContinueAddListener implements DialogInterface.OnClickListener {
    final SetTableOrderListActivity owner;

    OrderListContinueAddListener(SetTableOrderListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is closed first, then the publish-limit check runs again.
        this.owner.checkPublishLimit();
    }
}
