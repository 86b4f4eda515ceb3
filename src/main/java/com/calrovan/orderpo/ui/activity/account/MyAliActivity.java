/*
 * Shows the account passed as a JSON "info" extra in the form aliAccount(aliName), and opens a
 * two-item action dialog when the account row is tapped. MyAliOptionsListener is set on that row,
 * and showOptionsDialog opens the choice dialog with MyAliActionListener. A return under request
 * code 2 with result 1000 reloads the account from the session and runs setupViews again. Request
 * code 3 with result 1000 closes the page.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.WalletInfo;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

public class MyAliActivity extends BaseActivity{
	WalletInfo account = new WalletInfo();
	/**
	 * This order must match the indices 0 and 1 in MyAliActionListener.
	 */
	final String[] menuItems = { "修改支付宝信息", "解绑"};
	/**
	 * This result code, together with requestModify or requestUnbind, is the only one
	 * onActivityResult acts on.
	 */
	private final int resultOk = 1000;
    private final int requestModify = 2;
	private final int requestUnbind = 3;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_aliaccount_page);
		setTitleText("我的支付宝");
		String info = getIntent().getStringExtra("info");
		if(!StringUtils.isEmpty(info))
			account = WalletInfo.parseJson(info);
		setupViews();
	}

	private void setupViews(){
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		closeBtn.setOnClickListener(new MyAliCloseListener(this));

		TextView infoText = (TextView)findViewById(R.id.my_ali_info_tx);
		LinearLayout accountLayout = (LinearLayout)findViewById(R.id.account_ly);
		ImageView iconView = (ImageView)findViewById(R.id.icon);
		// String concatenation writes a null field as "null", for example when the default
		// WalletInfo is kept.
		infoText.setText(account.aliAccount+"("+account.aliName+")");
		accountLayout.setOnClickListener(new MyAliOptionsListener(this));
		
	}


	final void showOptionsDialog() {
		AlertDialogUtil.showChoiceDialog(activityContext, "选择操作", menuItems,  null, new MyAliActionListener(this), 0, -1000);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debug(className, "requestCode:"+requestCode+"  ,resultCode:"+resultCode);
		if (requestCode == requestModify
				&& resultCode == resultOk ) {
			
			LogUtil.debug(className, "修改数据成功。");
			account = UserSession.getFinancialInfo();
			// Each run of setupViews sets new listeners on the back button and the account row.
			setupViews();
		}
        // Each check runs on its own, but the request codes differ, so at most one of them
        // matches.
        if(requestCode == requestUnbind && resultCode == resultOk){
            LogUtil.debug(className,"解绑成功。");
            finish();
        }
	}

}
