/*
 * Handles one withdrawal-record page result. A what of 0 loads the loader's records into the
 * adapter, and any other value shows the loader's error message as a toast.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class ApplyCashRecordHandler extends Handler {
	final ApplyCashRecordAdapter adapter;
	private final GetUserApplyCashRequest request;

	ApplyCashRecordHandler(ApplyCashRecordAdapter adapter,
			GetUserApplyCashRequest request) {
		this.adapter = adapter;
		this.request = request;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (adapter.pageIndex == 1) {
				adapter.items.clear();
			}
			adapter.addItems(request.getCashApplies());
			// For example, with pageSize 20 a page of 12 records sets footer state 5, while a full
			// page of 20 leaves the footer unchanged.
			if (request.getCashApplies().size() < adapter.pageSize) {
				adapter.setFooterState(5);
			}
			adapter.pageIndex++;
		} else {
			ToastUtils.makeToast(adapter.context,
					request.getErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
