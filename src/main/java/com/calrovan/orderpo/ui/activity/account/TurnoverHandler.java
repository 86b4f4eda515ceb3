/*
 * Applies one order page to TurnoverAdapter when what is 0. Page 1 first clears the list,
 * including rows seeded from the cache; then the orders are appended and pageIndex advances. Any
 * other what is ignored, and no message is shown.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.request.ProductOrderListFetcher;

class TurnoverHandler extends Handler {

	final TurnoverAdapter adapter;

	private final ProductOrderListFetcher request;
	
	TurnoverHandler(TurnoverAdapter adapter,ProductOrderListFetcher request){
		this.adapter = adapter;
		this.request = request;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0){
			if(adapter.pageIndex == 1)
				adapter.items.clear();

			adapter.addItems(request.getOrders());
			if(request.getOrders().size() < adapter.pageSize)
				adapter.setFooterState(5);
			adapter.pageIndex++;
		}
	}
}
