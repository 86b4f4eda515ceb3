/*
 * On the adapter's refreshWhat message, appends the shared loader's bank types and advances
 * pageIndex; any other message is ignored.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

class BankTypeHandler extends Handler {
	final BankTypeAdapter adapter;

	BankTypeHandler(BankTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// 成功刷新数据
		if (msg.what == adapter.refreshWhat) {

			adapter.addItems(adapter.loader.getBankTypes());
			adapter.pageIndex++;
		}

	}
}
