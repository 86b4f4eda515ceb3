/*
 * Confirms exit from the main tab screen: on click it closes the dialog, then finishes every
 * activity tracked by BaseActivity and the main screen itself.
 */
package com.calrovan.orderpo.ui.activity;

import android.app.Dialog;
import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
	ExitConfirmClickListener(OrderproActivity orderproActivity,final Dialog dialog) {
		activity = orderproActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		exitApp();
	}
	
	/**
	 * 退出程序
	 */
	private final void exitApp() {
		BaseActivity.finishAll();
		activity.finish();
	}
	
	private final OrderproActivity activity;
    private final Dialog dialog;
}
