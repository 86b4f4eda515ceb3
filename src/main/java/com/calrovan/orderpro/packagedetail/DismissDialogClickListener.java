/*
 * Dialog button handler on the add-package screen that closes the dialog and nothing else, so the
 * form keeps its entries.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final AddpackageActivity activity;

    DismissDialogClickListener(AddpackageActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
