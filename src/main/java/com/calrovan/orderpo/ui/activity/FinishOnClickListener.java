/*
 * Dialog button handler that finishes the maintenance activity it was given; it does not dismiss
 * the dialog itself.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	FinishOnClickListener(AbstractMaintenanceActivity maintenanceActivity) {
		activity = maintenanceActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
	private final AbstractMaintenanceActivity activity;
}
