/*
 * Withdrawal form that shows a payout account and balance taken from a WalletInfo in the "info"
 * extra, then sends a withdrawal request. onCreate reads the extras and wires the back and record
 * buttons. setupViews picks the initial payout type from "viewFlag", and setPayType switches the
 * account shown. submitApply checks the amount and password and sends them with the current
 * payType.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.WalletInfo;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

public class ApplyCashActivity extends BaseActivity {
    ImageView iconImage;
    TextView accountNameText;
    TextView accountInfoText;
    TextView balanceText;
    RadioButton aliRadio;
    RadioButton bankRadio;
    int viewFlag = 0;
    int actionFlag = 0;
    /**
     * Starts as an empty WalletInfo so there is an object to read even with no "info" extra.
     */
    WalletInfo account = new WalletInfo();
    // 1 withdraws to Alipay, anything else to the bank card
    int payType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.apply_cash_page);
	setTitleText("申请提现");

	String jsonStr = getIntent().getStringExtra("info");
	viewFlag = getIntent().getIntExtra("viewFlag", 0);
	actionFlag = getIntent().getIntExtra("ActionFlag", 0);
	if (!StringUtils.isEmpty(jsonStr)) {
	    account = WalletInfo.parseJson(jsonStr);
	}
	Button backButton = (Button) findViewById(R.id.back_button);
	backButton.setOnClickListener(new ApplyCashCloseClickListener(this));

	Button recordButton = (Button) findViewById(R.id.apply_cash_btn);
	recordButton.setOnClickListener(new ApplyCashRecordClickListener(this));
	setupViews();
    }

    private void setupViews() {
	iconImage = (ImageView) findViewById(R.id.icon);
	accountNameText = (TextView) findViewById(R.id.apply_account_name);
	accountInfoText = (TextView) findViewById(R.id.account_info_tx);
	balanceText = (TextView) findViewById(R.id.yds_balance);

	aliRadio = (RadioButton) findViewById(R.id.apply_ali_btn);
	bankRadio = (RadioButton) findViewById(R.id.apply_bank_btn);

	RadioGroup btnGroup = (RadioGroup) findViewById(R.id.apply_radio_group);
	// Registered before the setChecked calls below, so those calls already reach this listener.
	btnGroup.setOnCheckedChangeListener(new ApplyCashTypeChangeListener(this));

	// viewFlag 1 and 3 select the Ali account. 2 only checks the bank radio, and setPayType is not
	// called here for it. Any other value selects nothing and leaves payType at 1 with the display
	// unset.
	if (viewFlag == 1) {
	    aliRadio.setChecked(true);
	    setPayType(1);
	}
	if (viewFlag == 2) {
	    bankRadio.setChecked(true);
	}
	if (viewFlag == 3) {
	    aliRadio.setChecked(true);
	    setPayType(1);
	}

	LinearLayout submitLayout = (LinearLayout) findViewById(R.id.ensure_ly);
	submitLayout.setOnClickListener(new ApplyCashSubmitClickListener(this));
    }

    void setPayType(int aPayType) {
	payType = aPayType;
	if (payType == 1) {
	    accountNameText.setText("支付宝账户");
	    accountInfoText.setText(account.aliAccount);
	    balanceText.setText("账户余额:" + account.balance + "元");
	    iconImage.setImageResource(R.drawable.indent_ali_icon);
	} else {
	    accountNameText.setText(account.bankTypeName);
	    // Shows only the last four digits: a 16-character card gives substring(12, 16), while a
	    // card of four or fewer characters is shown whole. bankCard must not be null here.
	    int count = account.bankCard.length();
	    if (count > 4) {
		String last = account.bankCard.substring(count - 4, count);
		accountInfoText.setText("尾号" + last);
	    } else {
		accountInfoText.setText("尾号" + account.bankCard);
	    }
	    balanceText.setText("账户余额:" + account.balance + "元");
	    iconImage.setImageResource(R.drawable.indent_bank_icon);
	}
    }

    final void submitApply() {
	EditText cashEdit = (EditText) findViewById(R.id.apply_cash);
	EditText passEdit = (EditText) findViewById(R.id.pass_w);
	String numStr = cashEdit.getText().toString().trim();
	String passStr = passEdit.getText().toString().trim();

	// Checks stop at the first failure: empty amount, empty password, too long, over the limit,
	// not positive.
	if (StringUtils.isEmpty(numStr)) {
	    ToastUtils.makeToast(activityContext, "提现金额不能为空。", Toast.LENGTH_SHORT).show();
	} else if (StringUtils.isEmpty(passStr)) {
	    ToastUtils.makeToast(activityContext, "密码不能为空。", Toast.LENGTH_SHORT).show();
	} else if (numStr.length() > 4) {
	    ToastUtils.makeToast(activityContext, "提现金额超过1000元。", Toast.LENGTH_SHORT).show();
	} else {
	    int applyNum = Integer.parseInt(numStr);
	    // With a balance of 500, "800" fails here and "300" passes; "0" and "-5" fail the next
	    // check.
	    if (applyNum > account.balance || applyNum > 1000) {
		ToastUtils.makeToast(activityContext, "提现金额超过额度(不能大于余额，或超过1000元)。", Toast.LENGTH_SHORT).show();
	    } else if (applyNum <= 0) {
		ToastUtils.makeToast(activityContext, "提现金额必须大于零。", Toast.LENGTH_SHORT).show();
	    } else {
		ProgressDialogUtils.showProgressIfOnline(activityContext);
		ApplyCashRequest cashRequest = new ApplyCashRequest();
		cashRequest.setWithdrawParams(payType, passStr, applyNum);

		// The amount goes to the result handler as well as into the request.
		cashRequest.request(new ApplyCashResultHandler(this, cashRequest, applyNum));
	    }
	}
    }

    /**
     * If a child started with request code 1 returns result 2, this screen returns 2 to its own
     * caller and closes. Other results are ignored, and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (requestCode == 1 && resultCode == 2) {
	    this.setResult(2);
	    finish();
	}
    }

}
