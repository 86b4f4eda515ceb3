package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

/**
 * 放弃草稿
*/
class IndentDiscardListener implements DialogInterface.OnClickListener {
	final EditIndentDetailActivity activity;

	IndentDiscardListener(EditIndentDetailActivity editIndentDetailActivity) {
		activity = editIndentDetailActivity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(5000);
        dialog.dismiss();
        activity.putOnSale();
    }
}
