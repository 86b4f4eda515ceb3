/*
 * Shows the bank card passed as a JSON "info" extra, as the bank name plus the card's last four
 * characters. Tapping the card row opens a two-item action dialog. MyBankcardOptionsListener is
 * set on the row, showOptionsDialog opens the choices, and MyBankcardActionListener handles them.
 * A return under request code 2 with result 1000 reloads the card from the session copy and
 * redraws the page. Request code 3 with result 1000 closes the page.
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

/**
 * Class Name: MyBankcardActivity
 */
public class MyBankcardActivity extends BaseActivity {
	WalletInfo account = new WalletInfo();
	private boolean deleteMode = false;
	private boolean animating = true;
	/**
	 * This order must match the indices 0 and 1 in MyBankcardActionListener.
	 */
	final String[] menuItems = { "修改银行卡信息", "解绑"};
	private final int resultOk = 1000;
	private final int requestModify = 2;
	private final int requestUnbind = 3;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_bankcard_page);
		setTitleText("我的银行卡");
		String info = getIntent().getStringExtra("info");
		// Without an "info" extra, setupViews never runs, so no click listener is set,
		// including the back button's.
		if(!StringUtils.isEmpty(info)){
			account = WalletInfo.parseJson(info);
			setupViews();
		}
	}

	private void setupViews(){
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		closeBtn.setOnClickListener(new MyBankcardBackListener(this));
		
		TextView bankInfoView = (TextView)findViewById(R.id.bank_info);
		TextView infoText = (TextView)findViewById(R.id.my_bank_info_tx);
		LinearLayout accountLayout = (LinearLayout)findViewById(R.id.account_ly);
		ImageView iconView = (ImageView)findViewById(R.id.icon);
		Button deleteButton = (Button)findViewById(R.id.delete_btn);
		LinearLayout deleteLayout = (LinearLayout)findViewById(R.id.delete_ly);
		LinearLayout animationLayout = (LinearLayout)findViewById(R.id.animation_ly);
		bankInfoView.setText(account.bankTypeName);
		// bankCard must be non-null here, because length() throws on null.
		int len = account.bankCard.length();
		// Only the last four characters are shown; for example, "12345678" gives "尾号5678". A card
		// of four or fewer characters is shown whole.
		if(len > 4){
			infoText.setText("尾号"+account.bankCard.substring(len-4, len));
		}else{
			infoText.setText("尾号"+account.bankCard);
		}
		accountLayout.setOnClickListener(new MyBankcardOptionsListener(this));
	}


	final void showOptionsDialog() {
		AlertDialogUtil.showChoiceDialog(activityContext, "选择操作", menuItems,  null, new MyBankcardActionListener(this), 0, -1000);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debug(className, "requestCode:"+requestCode+"  ,resultCode:"+resultCode);
		if (requestCode == requestModify
				&& resultCode == resultOk) {

			LogUtil.debug(className, "修改数据成功。");
			// setupViews reads fields of account, so this step needs a non-null session copy.
			account = UserSession.getFinancialInfo();
			setupViews();
		}
		// The request codes differ, so at most one of these two branches runs for a given result.
		if(requestCode == requestUnbind && resultCode == resultOk){
            LogUtil.debug(className,"解绑成功。");
            finish();
        }
	}

}
