/*
 * Passes a tap on the submit button to the activity's submit(), ignoring taps that ClickGuard
 * reports as a fast double click.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.ClickGuard;

class SubmitClickListener implements android.view.View.OnClickListener {
    final EditIndentDetailActivity activity;

    SubmitClickListener(EditIndentDetailActivity editindentdetailactivity) {
        activity = editindentdetailactivity;
    }

    @Override
	public void onClick(View v) {
    	if (!ClickGuard.isFastDoubleClick()) {
            activity.submit();
        }
    }
}
