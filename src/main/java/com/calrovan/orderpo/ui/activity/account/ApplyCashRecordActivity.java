package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.WalletInfo;
import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;
import waco.calrovan.orderpro.ui.tools.dialog.EditTextDialogListener;

/**
 * 提现记录列表页
 */
public class ApplyCashRecordActivity extends BaseActivity{
	/**
	 * Filled by initDisplayOptions and read by the apply button listener.
	 */
	ListView listView;
	ApplyCashRecordAdapter adapter;
	WalletInfo account = new WalletInfo();
	/**
	 * The child activity must return this code for onActivityResult to reload the account.
	 */
	private final int resultOk = 1000;
	private final int requestApply = 2;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_cash_list);
		setTitleText("提现记录");

		// Without an "info" extra, account stays a default WalletInfo.
		String info = getIntent().getStringExtra("info");
		if(!StringUtils.isEmpty(info))
			account = WalletInfo.parseJson(info);
		initDisplayOptions();
	}

	private void initDisplayOptions(){
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		bindApplyButton();

		listView = (ListView)findViewById(R.id.list);
		View emptyView = findViewById(R.id.empty_view);
		listView.setEmptyView(emptyView);

		adapter = new ApplyCashRecordAdapter(activityContext);

		adapter.setListView(listView);
		adapter.refresh();
	}

	private void bindApplyButton() {
		//提现按钮
		Button applyBtn = (Button)findViewById(R.id.apply_cash_btn);
		applyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = "是否申请提现";
				String msg = null;
				// Withdrawal needs both the Alipay and the bank flag equal to 1; otherwise the
				// dialog offers to open MyFinancialActivity to bind them.
				if(account.aliFlag==1&&account.bankFlag==1) {
					int currentThreshold = AppConfig.appContext.appConfig.getIntProperty(AppConfig.CUR_THRESHOLD_CASH);
					// The threshold comes from app config; a balance exactly equal to it is
					// allowed.
					if(account.balance>=currentThreshold)
					{
						// bindType "2" picks the bank card text and "1" the Alipay text; any other
						// value keeps the default title and leaves msg null.
						if ("2".equals(account.bindType)) {
							msg = "您将要使用您绑定的银行账户提现，提现金额将进入您的银行卡，是否继续提现?";
							title = "提现方式：银行卡";
						} else if ("1".equals(account.bindType)) {
							msg = "您将要使用您绑定的支付宝账户提现，提现金额将进入您的支付宝账户，是否继续提现?";
							title = "提现方式：支付宝";
						}

						AlertDialogUtil.showConfirmDialog(activityContext, msg, title, null, new EditTextDialogListener() {
							@Override
							public boolean onDialogClick(boolean isOkButton, String text) {
								if (isOkButton) {
									Intent it = new Intent(ApplyCashRecordActivity.this, ApplyCashActivity.class);
									it.putExtra("info", account.toJSON());
									startActivityForResult(it, requestApply);
								}
								return true;
							}
						}, title, "取消");
					}else{
						AlertDialogUtil.showHintOnlyOkDialog(activityContext, "未达到提现门限");
					}
				}else {
					AlertDialogUtil.showConfirmDialog(activityContext, "提现必须同时绑定银行卡和支付宝账户，Go to 绑定?", "帐号信息不全", null, new EditTextDialogListener() {
						@Override
						public boolean onDialogClick(boolean isOkButton, String text) {
							if (isOkButton) {

								Intent it = new Intent(ApplyCashRecordActivity.this, MyFinancialActivity.class);
								startActivity(it);
							}
							return true;
						}
					}, "绑定", "取消");
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debug(className, "requestCode:"+requestCode+"  ,resultCode:"+resultCode);
		if (requestCode == requestApply
				&& resultCode == resultOk ) {

			LogUtil.debug(className, "修改数据成功。");
			// The account shown after a withdrawal comes from the session copy, not the intent
			// extra.
			account = UserSession.getFinancialInfo();
			bindApplyButton();
		}
	}
	
}
