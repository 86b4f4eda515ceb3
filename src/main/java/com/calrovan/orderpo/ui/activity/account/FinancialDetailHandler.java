/*
 * Receives the result of one financial-detail page request. When what is 0, it appends the loaded
 * records to the adapter and advances pageIndex; otherwise it toasts the request's error message.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class FinancialDetailHandler extends Handler {

	final FinancialDetailAdapter adapter;

	private final GetUserFinancialDetailRequest loader;
	
	FinancialDetailHandler(FinancialDetailAdapter adapter,GetUserFinancialDetailRequest loader){
		this.adapter = adapter;
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0){
			// Page 1 replaces the whole list, which also drops any rows seeded from the cache.
			if(adapter.pageIndex == 1)
				adapter.items.clear();

			if(loader.getFinancialDetails().size() < adapter.pageSize)
				adapter.setFooterState(5);
			
			adapter.addItems(loader.getFinancialDetails());
			adapter.pageIndex++;
		}else{
			ToastUtils.makeToast(adapter.context, loader.getErrorMessage(), 0).show();
		}
	}
}
