/*
 * Object exposed to page scripts as demo; it declares no methods.
 */
package com.calrovan.orderpo.ui.activity.webpage;

class WebShowJsBridge {

	final WebShowActivity activity;

	WebShowJsBridge(WebShowActivity activity) {
		this.activity = activity;
	}
}
