/*
 * Shows the turnover list. setupViews wires the back button and gives the list an empty view, then
 * hands it to a TurnoverAdapter and starts its first load.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

public class TurnoverActivity extends BaseActivity {
	ListView listView;
	TurnoverAdapter turnoverAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.turnover_list_page);
		setTitleText("营业额");

		setupViews();

	}

	private void setupViews() {
		Button cancelBtn = (Button) findViewById(R.id.back_btn);
		cancelBtn.setOnClickListener(new TurnoverBackListener(this));
		
		//设置空的listview
		View emptyV = findViewById(R.id.empty_view);
		listView = (ListView) findViewById(R.id.list);
		// The list shows emptyV in its place until the adapter has rows, including before any
		// adapter is set.
		listView.setEmptyView(emptyV);
		turnoverAdapter = new TurnoverAdapter(activityContext);
		turnoverAdapter.setListView(listView);
		turnoverAdapter.loadData();
	}
}
