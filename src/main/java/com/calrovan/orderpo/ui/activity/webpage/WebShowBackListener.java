/*
 * Finishes the web page screen when its back button is tapped, rather than stepping back through
 * page history.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.view.View;

class WebShowBackListener implements View.OnClickListener {

	final WebShowActivity activity;

	WebShowBackListener(WebShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();;
	}
}
