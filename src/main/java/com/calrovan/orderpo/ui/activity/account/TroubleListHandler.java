/*
 * Applies one notice page to TroubleListAdapter. When what is 0, it appends the violations and
 * moves to the next page; otherwise it toasts the request's error message.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class TroubleListHandler extends Handler {

	final TroubleListAdapter adapter;

	private final GetProductViolationRequest loader;
	
	TroubleListHandler(TroubleListAdapter adapter,GetProductViolationRequest loader){
		this.adapter = adapter;
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0){
			// A short page, with fewer items than pageSize, sets footer state 5.
			if(loader.getViolations().size() < adapter.pageSize)
				adapter.setFooterState(5);
			adapter.addItems(loader.getViolations());
			adapter.pageIndex++;
		}else{
			ToastUtils.makeToast(adapter.context, loader.getErrorMessage(), 0).show();
		}
	}
}
