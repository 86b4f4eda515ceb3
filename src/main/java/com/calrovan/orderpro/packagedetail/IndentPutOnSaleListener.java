/*
 * Dialog button handler for the indent edit screen. It sets result code 5000, closes the dialog,
 * then calls putOnSale(), so the result is already in place when that work starts.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

/**
 * 立即上架
*/
class IndentPutOnSaleListener implements DialogInterface.OnClickListener {
	final EditIndentDetailActivity activity;

	IndentPutOnSaleListener(EditIndentDetailActivity editIndentDetailActivity) {
		activity = editIndentDetailActivity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(5000);
        dialog.dismiss();
        activity.putOnSale();
    }
}
