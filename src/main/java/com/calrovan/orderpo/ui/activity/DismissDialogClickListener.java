/*
 * Closes the dialog it was built with when the view is clicked, and leaves the activity open.
 */
package com.calrovan.orderpo.ui.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	DismissDialogClickListener(OrderproActivity orderproActivity,
			Dialog dialog) {
		activity = orderproActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
	private final OrderproActivity activity;
    private final Dialog dialog;
}
