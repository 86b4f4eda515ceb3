/*
 * Relays a successful load (what 0) to the adapter's own handler as refreshWhat; any other result
 * is dropped silently.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

class BankTypeLoadHandler extends Handler {
	final BankTypeAdapter adapter;
	
	BankTypeLoadHandler(BankTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 0) {
			adapter.handler.sendEmptyMessage(adapter.refreshWhat);
		}
	}
}
