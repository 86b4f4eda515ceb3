/*
 * Finishes the message center screen when its back button is tapped, without stepping back through
 * page history.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.view.View;

class WebBackListener implements View.OnClickListener {

	final MessageCenterWebActivity activity;

	WebBackListener(MessageCenterWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();;
	}
}
