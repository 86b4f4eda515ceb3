/*
 * Cancel button of a dialog on the collocation edit screen: it only dismisses the dialog, saving
 * nothing and leaving the activity open.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

final class CollcationCancelClickListener implements DialogInterface.OnClickListener {
    final EditCollcationActivity activity;

    CollcationCancelClickListener(EditCollcationActivity activity) {
      this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
