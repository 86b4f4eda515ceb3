/*
 * Shows the violation-record list. setupViews wires the back button and attaches an empty view for
 * when there are no rows. It then hands the list to a TroubleListAdapter and starts its first
 * load.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

/**
 * get trouble list
 * 
 */
public class TroubleListActivity extends BaseActivity {

	ListView listView;
	TroubleListAdapter troubleAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trouble_list_page);
		setTitleText("违规记录");

		setupViews();

	}

	/**
	 * init page value and listener
	 */
	private void setupViews() {
		// set back lisener
		Button cancelBtn = (Button) findViewById(R.id.back_btn);
		cancelBtn.setOnClickListener(new TroubleListBackListener(this));

		listView = (ListView) findViewById(R.id.list);
		// 设置空的listview
		View emptyV = findViewById(R.id.empty_view);
		// ListView shows emptyV in place of rows whenever it has no adapter or the adapter is
		// empty, so it also appears before the first load finishes.
		listView.setEmptyView(emptyV);

		// load data
		troubleAdapter = new TroubleListAdapter(activityContext);
		troubleAdapter.setListView(listView);
		troubleAdapter.loadData();
	}
}
