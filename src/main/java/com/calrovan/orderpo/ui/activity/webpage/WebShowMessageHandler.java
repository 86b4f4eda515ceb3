/*
 * Logs every message it gets for the web page screen, and for 1002, sent at full progress, sets
 * the progress bar back to 0.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.LogUtil;

class WebShowMessageHandler extends Handler {

	final WebShowActivity activity;

	WebShowMessageHandler(WebShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LogUtil.debug(WebShowActivity.className, "handle接受到的消息号"+msg);
		// 1002: page finished loading
		if(msg.what==1002){
			activity.progressBar.setProgress(0);
			activity.progressBar.postInvalidate();
		}
	}
}
