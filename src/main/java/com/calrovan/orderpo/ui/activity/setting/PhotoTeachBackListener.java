/*
 * Finishes the tutorial screen when the back button wired in PhotoTeachActivity.setupViews is
 * tapped.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.view.View;

class PhotoTeachBackListener implements View.OnClickListener {

	final PhotoTeachActivity activity;

	PhotoTeachBackListener(PhotoTeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
