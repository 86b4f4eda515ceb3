/*
 * Click handler for the message center's header button; tapping it has no effect, since onClick is
 * empty.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.view.View;

class WebEmptyClickListener implements View.OnClickListener {

	final MessageCenterWebActivity activity;

	WebEmptyClickListener(MessageCenterWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}
}
