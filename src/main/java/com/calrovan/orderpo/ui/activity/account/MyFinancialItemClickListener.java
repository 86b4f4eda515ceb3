/*
 * Opens FinancialDetailInfoActivity for the tapped financial record, passing the record's string
 * form as "info".
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calrovan.orderpro.bean.FinanceRecord;

class MyFinancialItemClickListener implements OnItemClickListener{

	final MyFinancialActivity activity;
	
	MyFinancialItemClickListener(MyFinancialActivity financialActivity){
		activity = financialActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ListView positions count header views, so those are subtracted to get an adapter index.
		// With one header, position 3 becomes item 2, and a tap on the header (0 becomes -1) is
		// ignored.
		position -= activity.listView.getHeaderViewsCount();
		if(position < 0)
			return;
		FinanceRecord record = (FinanceRecord)activity.adapter.getItem(position);
		if(record != null){
			Intent intent = new Intent(activity.activityContext,FinancialDetailInfoActivity.class);
			intent.putExtra("info", record.toString());
			activity.startActivity(intent);
		}
	}

}
