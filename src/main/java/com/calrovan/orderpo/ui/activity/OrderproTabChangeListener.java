/*
 * Stores each newly chosen tab tag in the static field, so OrderproActivity.onResume can select
 * that tab again later.
 */
package com.calrovan.orderpo.ui.activity;

import android.widget.TabHost;

class OrderproTabChangeListener implements TabHost.OnTabChangeListener {
	OrderproTabChangeListener(OrderproActivity orderproActivity) {
		activity = orderproActivity;
	}
	@Override
	public void onTabChanged(String tag) {
		activity.currentTabTag = tag;
	}
	
	private final OrderproActivity activity ;
}
