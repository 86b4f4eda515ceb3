/*
 * Object exposed to page scripts as demo; it declares no methods.
 */
package com.calrovan.orderpo.ui.activity.webpage;

class WebJsBridge {

	final MessageCenterWebActivity activity;

	WebJsBridge(MessageCenterWebActivity activity) {
		this.activity = activity;
	}

}
