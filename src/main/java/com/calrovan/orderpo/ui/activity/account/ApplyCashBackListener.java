/*
 * Finishes the record activity passed to the constructor when the view this listener is attached
 * to is clicked.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyCashBackListener implements OnClickListener {
	final ApplyCashRecordActivity activity;

	ApplyCashBackListener(ApplyCashRecordActivity recordActivity) {
		activity = recordActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
