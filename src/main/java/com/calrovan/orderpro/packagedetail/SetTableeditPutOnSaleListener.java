/*
 * Dialog button handler on SetTableeditActivity that works like IndentPutOnSaleListener. It sets
 * result code 5000, closes the dialog, and starts putOnSale() on this screen.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

class SetTableeditPutOnSaleListener implements DialogInterface.OnClickListener {
    final SetTableeditActivity owner;

    SetTableeditPutOnSaleListener(SetTableeditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result 5000 is set before the dialog closes. putOnSale() then runs, and
        // this listener does not finish the activity.
        this.owner.setResult(5000);
        dialog.dismiss();
        this.owner.putOnSale();
    }
}
