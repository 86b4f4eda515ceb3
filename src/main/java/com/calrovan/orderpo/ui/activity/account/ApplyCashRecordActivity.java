/*
 * Lists withdrawal records for the account passed as a JSON "info" extra, and lets the user start
 * a new withdrawal. onCreate parses the extra, then setupViews binds the back and apply buttons
 * and gives the adapter the list view to page into. When a screen started under request code 2
 * returns result 1000, the account is read again from the session, the apply button is rebound and
 * the adapter starts over at page 1.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.WalletInfo;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * 提现记录列表页
 */
public class ApplyCashRecordActivity extends BaseActivity{
	/**
	 * Filled by setupViews and read by the apply button listener.
	 */
	ListView listView;
	ApplyCashRecordAdapter adapter;
	WalletInfo account = new WalletInfo();
	/**
	 * Only this result code, paired with requestApply, makes onActivityResult reload the account
	 * and the list.
	 */
	private final int resultOk = 1000;
	private final int requestApply = 2;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_cash_list);
		setTitleText("提现记录");

		String info = getIntent().getStringExtra("info");
		// With a missing or empty extra, account keeps the default WalletInfo created with the
		// field.
		if(!StringUtils.isEmpty(info))
			account = WalletInfo.parseJson(info);
		setupViews();
	}

	private void setupViews(){
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		closeBtn.setOnClickListener(new ApplyCashBackListener(this));

		bindApplyButton();

		listView = (ListView)findViewById(R.id.list);
		View emptyView = findViewById(R.id.empty_view);
		// The empty view is shown whenever the list has no rows.
		listView.setEmptyView(emptyView);

		adapter = new ApplyCashRecordAdapter(activityContext);

		// The list view is set on the adapter before refresh, so the first page has a view to go
		// into.
		adapter.setListView(listView);
		adapter.refresh();
	}

	private void bindApplyButton() {
		//提现按钮
		Button applyBtn = (Button)findViewById(R.id.apply_cash_btn);
		applyBtn.setOnClickListener(new ApplyCashClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debug(className, "requestCode:"+requestCode+"  ,resultCode:"+resultCode);
		if (requestCode == requestApply
				&& resultCode == resultOk ) {

			LogUtil.debug(className, "修改数据成功。");
			// The account shown after a withdrawal comes from the session copy, not the intent
			// extra; the list is read again from its first page, so the new record shows.
			account = UserSession.getFinancialInfo();
			bindApplyButton();
			adapter.pageIndex = 1;
			adapter.refresh();
		}
	}
	
}
