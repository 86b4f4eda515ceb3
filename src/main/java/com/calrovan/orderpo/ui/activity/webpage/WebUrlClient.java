/*
 * Loads each link the message center page requests into that same view; returning true keeps it
 * from opening in another app.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlClient extends WebViewClient {

	final MessageCenterWebActivity activity;

	WebUrlClient(MessageCenterWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
