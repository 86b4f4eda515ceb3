/*
 * Closes the delay detail screen by finishing ApplyDelayDetailActivity, without setting a result.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

class ApplyDelayCloseListener implements View.OnClickListener{
	final ApplyDelayDetailActivity activity;
	ApplyDelayCloseListener( ApplyDelayDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		this.activity.finish( );
	}

}
