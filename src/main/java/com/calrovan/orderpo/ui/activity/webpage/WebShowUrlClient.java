/*
 * Loads every requested link in the same view; returning true stops the system from opening it
 * elsewhere.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebShowUrlClient extends WebViewClient {

	final WebShowActivity activity;

	WebShowUrlClient(WebShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
