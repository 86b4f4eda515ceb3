/*
 * Shows a list of banks to bind, topped by a header row that holds a radio button. setupViews
 * inflates the header, attaches the adapter and a click listener to the list, then asks the
 * adapter to load its rows.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

/**
 * 银行选择列表页
 * Class Name: GetBankTypeActivity
 */
public class GetBankTypeActivity extends BaseActivity{
	/**
	 * Both are set by inflateHeader while setupViews runs, and stay null before that.
	 */
	View headerView;
	RadioButton radioButton;
	int selectedIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_list_page);
		setTitleText("选择绑定银行");

		setupViews();
	}

	private void setupViews(){
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		closeBtn.setOnClickListener(new GetBankTypeCloseListener(this));

		Button finishBtn = (Button)findViewById(R.id.finish_btn);
		// There is no confirm step; tapping a bank returns it at once.
		finishBtn.setVisibility(View.GONE);

		final BankTypeAdapter adapter = new BankTypeAdapter(activityContext);
		ListView listView = (ListView) findViewById(R.id.list);
		// The header is added before setAdapter, which older Android versions require.
		listView.addHeaderView(inflateHeader());
		listView.setAdapter(adapter);
		// With a header added, click position 0 is the header row and position n is adapter item
		// n-1.
		listView.setOnItemClickListener(new BankTypeItemClickListener(this, listView, adapter));
		// The list is fully wired before the rows are loaded.
		adapter.refresh();
	}	

	private View inflateHeader(){
		headerView = View.inflate(activityContext, R.layout.bank_list_header, null);
		radioButton = (RadioButton) headerView.findViewById(R.id.radio_btn);
		return headerView;
	}
}
