/*
 * Copies load progress into WebShowActivity's progress bar, showing the bar when progress is 0.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebShowProgressClient extends WebChromeClient {

	final WebShowActivity activity;

	WebShowProgressClient(WebShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if(newProgress==0){
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		activity.progressBar.setProgress(newProgress);
		activity.progressBar.postInvalidate();
		// At 100 it sends 1002 to the activity's handler, which resets the bar once the message is
		// processed.
		if(newProgress==100){
			activity.messageHandler.sendEmptyMessage(1002);
		}
		super.onProgressChanged(view, newProgress);
	}
}
