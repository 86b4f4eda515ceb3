package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.WalletInfo;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/**
 * Fund overview. onCreate only starts the account request; the header, list and buttons are set up
 * in showAccount.
 */
public class MyFinancialActivity extends BaseActivity {
	ListView listView;
	FinancialDetailAdapter adapter;
	View headerView;
	public final String TAG = "MyFinancialActivity";
	WalletInfo account = new WalletInfo();
	private final int resultOk = 1000;
	private final int requestModify = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_finanacial_detail_list);
		setTitleText("我的资金");
		loadAccount();
	}

	private void loadAccount() {
        // The progress dialog appears only when online.
        ProgressDialogUtils.showProgressIfOnline(activityContext);
        GetUserAccountRequest fetcher = new GetUserAccountRequest();
        fetcher.setSessionParams();
        fetcher.request(new MyFinancialHandler(this));
    }

	final void showAccount(){
		// The default WalletInfo is kept when the session holds no financial info.
		if(UserSession.getFinancialInfo() !=null)
			account = UserSession.getFinancialInfo();
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		closeBtn.setOnClickListener(new MyFinancialBackListener(this));

		Button applyBtn = (Button)findViewById(R.id.apply_cash_btn);
		applyBtn.setOnClickListener(new MyFinancialWithdrawListener(this));

		listView = (ListView) findViewById(R.id.list);
		// The header figures are read from the session when it is built, so they reflect the
		// session at that moment. A rebuild replaces the header and reloads the first page.
		if(headerView != null)
			listView.removeHeaderView(headerView);
		headerView = buildHeader();
		listView.addHeaderView(headerView);
		if(adapter == null){
			adapter = new FinancialDetailAdapter(activityContext);
			adapter.setListView(listView);
		}
		adapter.pageIndex = 1;
		adapter.refresh();
		listView.setOnItemClickListener(new MyFinancialItemClickListener(this));
	}

	private View buildHeader(){
		headerView = View.inflate(activityContext, R.layout.my_financial_header, null);
		TextView balanceView = (TextView)headerView.findViewById(R.id.balance);
		TextView applyCashView = (TextView)headerView.findViewById(R.id.apply_cash);
		TextView allIncomeView = (TextView)headerView.findViewById(R.id.all_income);

		WalletInfo info = UserSession.getFinancialInfo();
		// With no session info, the three header labels keep their layout text.
		if(info!=null){
			balanceView.setText("帐户余额："+info.balance+"元");
			applyCashView.setText("提现总额："+info.withdrawals+"元");
			allIncomeView.setText("收入总额："+info.income+"元");
		}

		return headerView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debug(TAG, "requestCode:"+requestCode+"  ,resultCode:"+resultCode);
		// ApplyCashActivity returns to this page under request code 2; only result code 1000
		// triggers a rebuild.
		if (requestCode == requestModify
				&& resultCode == resultOk ) {

			LogUtil.debug(TAG, "修改数据成功。");
			account = UserSession.getFinancialInfo();
			showAccount();
		}
	}
}
