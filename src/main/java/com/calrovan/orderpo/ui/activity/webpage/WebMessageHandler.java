/*
 * Handles messages for the message center screen on the thread that built it; it logs each one and
 * empties the progress bar on the load-finished message.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.LogUtil;

class WebMessageHandler extends Handler {

	final MessageCenterWebActivity activity;

	WebMessageHandler(MessageCenterWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LogUtil.debug(MessageCenterWebActivity.className, "handle接受到的消息号"+msg);
		// 1002: page finished loading
		if(msg.what==1002){
			activity.progressBar.setProgress(0);
			activity.progressBar.postInvalidate();
		}
	}
}
