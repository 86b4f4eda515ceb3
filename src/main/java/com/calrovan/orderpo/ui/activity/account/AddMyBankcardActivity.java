/*
 * Screen for adding, changing or unbinding a bank card. It uses the same "ActionFlag" modes and
 * "info" prefill as the Ali account screen, plus a bank type chosen elsewhere and returned through
 * onActivityResult with request code 1002. setupViews wires the fields and the listeners that call
 * sendVerifyCode and submitBinding. The one-minute code cooldown shares its preference key with
 * the Ali account screen: sendVerifyCode stores the time and starts a Timer, onPause cancels it,
 * and onResume's refreshCountdown resumes from the stored time. submitBinding sends the picked
 * bankTypeId along with the field values.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.PhoneUtils;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

public class AddMyBankcardActivity extends BaseActivity {
    EditText nameEdit;
    EditText accountEdit;
    EditText telEdit;
    EditText checkNumEdit;
    TextView bankNameText;
    TextView telNumText;
    Button getCheckNumButton;
    Button telClearButton;
    LinearLayout bindInfoLayout;

    Timer countdownTimer;
    /**
     * Request code that onActivityResult accepts for a returned bank type.
     */
    final int requestCode = 1002;
    final int timerTickMessage = 10001;
    final int timerDoneMessage = 10002;
    /**
     * Created with the activity itself; the countdown task scheduled by startCountdown runs on the
     * Timer's thread.
     */
    Handler handler = new BankcardCodeHandler(this);
    boolean counting = false;
    int countdownSeconds = 0;
    // ActionFlag: 3 unbinds the card, 2 modifies it
    int actionFlag = 0;
    /**
     * Second argument of setBindTelParams; 3 on this screen, where the Ali screen uses 2.
     */
    int accountType = 3;
    String bankName = "";
    String realName = "";
    String accountNo = "";
    /**
     * Set from the info extra or from a picked bank type. Unlike the other strings it is not
     * blanked when unbinding, so the unbind request still carries it.
     */
    String bankTypeId = "";
    com.calrovan.orderpro.bean.WalletInfo bankInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.add_bankcard_page);
	// A missing extra gives 0, which is add mode.
	actionFlag = getIntent().getIntExtra("ActionFlag", 0);
	if (actionFlag == 3) {
	    accountType = 3;
	    setTitleText("解绑银行卡");
	} else if (actionFlag == 2) {
	    setTitleText("修改银行卡信息");
	} else {
	    setTitleText("添加银行卡");
	}

	String jsonStr = getIntent().getStringExtra("info");
	// Without a non-empty "info" extra, bankInfo stays null, so the bank, card, name and phone
	// fields all start empty.
	if (!StringUtils.isEmpty(jsonStr)) {
	    bankInfo = com.calrovan.orderpro.bean.WalletInfo.parseJson(jsonStr);
	}

	// This button must be assigned before setupViews, which sets its click listener.
	getCheckNumButton = (Button) findViewById(R.id.get_checknum);
	setupViews();
    }

    private void setupViews() {
	Button backButton = (Button) findViewById(R.id.back_btn);
	backButton.setOnClickListener(new BankcardCloseClickListener(this));

	bindInfoLayout = (LinearLayout) findViewById(R.id.bind_info_ly);
	// Hides the details block for unbinding, yet submitBinding still checks bank name, account and
	// name for every mode. Unbinding therefore needs them filled from the info extra.
	if (actionFlag == 3) {
	    bindInfoLayout.setVisibility(View.GONE);
	}
	nameEdit = (EditText) findViewById(R.id.username);
	Button clearNameButton = (Button) findViewById(R.id.name_clear_btn);
	bindClearButton(nameEdit, clearNameButton);

	accountEdit = (EditText) findViewById(R.id.card_num);
	Button clearCardButton = (Button) findViewById(R.id.card_clear_btn);
	bindClearButton(accountEdit, clearCardButton);

	bankNameText = (TextView) findViewById(R.id.bank_name);
	RelativeLayout bankLayout = (RelativeLayout) findViewById(R.id.my_bank_ly);
	bankLayout.setOnClickListener(new BankTypeClickListener(this));

	telEdit = (EditText) findViewById(R.id.tel_num);
	telNumText = (TextView) findViewById(R.id.tel_num_tv);
	telClearButton = (Button) findViewById(R.id.tel_clear_btn);
	bindClearButton(telEdit, telClearButton);

	checkNumEdit = (EditText) findViewById(R.id.check_num);

	getCheckNumButton.setOnClickListener(new BankcardCodeClickListener(this));
	RelativeLayout ensureLayout = (RelativeLayout) findViewById(R.id.ensure_ly);
	ensureLayout.setOnClickListener(new BankcardSubmitClickListener(this));

	// In modify and unbind mode the phone is shown as formatted text, while the hidden EditText
	// keeps the raw number that sendVerifyCode and submitBinding read.
	if (actionFlag == 3 || actionFlag == 2) {
	    telEdit.setVisibility(View.INVISIBLE);
	    telClearButton.setVisibility(View.INVISIBLE);
	    telNumText.setVisibility(View.VISIBLE);
	} else {
	    telEdit.setVisibility(View.VISIBLE);
	    telNumText.setVisibility(View.GONE);
	    telClearButton.setVisibility(View.VISIBLE);
	}

	if (bankInfo != null) {
	    bankNameText.setText(bankInfo.bankTypeName);
	    accountEdit.setText(bankInfo.bankCard);
	    nameEdit.setText(bankInfo.bankUserName);
	    bankTypeId = bankInfo.bankTypeId;
	    // The phone comes from the restored session; without one, the hidden phone field stays
	    // empty in modify and unbind mode and its 11-character checks fail.
	    if (UserSession.restoreLogin()) {
		telEdit.setText(UserSession.currentUser.Tel);
		telNumText.setText(PhoneUtils.formatTel(UserSession.currentUser.Tel));
	    }
	}
    }

    private void refreshCountdown() {
	// This is the same key the Ali account screen writes, so a code requested on either screen
	// starts the cooldown on both; a missing value reads as 0 and enables the button.
	long lastTime = PreferenceHelper.getLong(activityContext, "key_latest_time_extra_code", 0L);
	long currentTime = TimeUtils.currentUnixTime();
	long intervalTime = currentTime - lastTime;
	LogUtil.d(className, "intervalTime: " + intervalTime);
	// For example, a code sent 15 seconds ago leaves 45 seconds, one sent in the same second 60. A
	// negative gap or 60 or more re-enables the button.
	if (intervalTime >= 0 && intervalTime < 60) {
	    this.countdownSeconds = 60 - (int) intervalTime;
	    if (countdownSeconds > 0) {
		getCheckNumButton.setTextColor(Color.parseColor("#888888"));
		getCheckNumButton.setBackgroundResource(R.drawable.btn_allgray_normal);
		startCountdown();
	    }
	} else {
	    getCheckNumButton.setTextColor(getResources().getColor(R.color.true_white));
	    getCheckNumButton.setBackgroundResource(R.drawable.btn_navgreen_normal);
	    counting = false;
	}
    }

    /**
     * A fresh Timer is needed because onPause cancels the previous one; the task runs at once,
     * then every 1000 ms.
     */
    private void startCountdown() {
	counting = true;
	TimerTask timerTask = new BankcardCountdownTask(this);
	countdownTimer = new Timer();
	countdownTimer.schedule(timerTask, 0, 1000);
    }

    final void sendVerifyCode() {
	// Only the trimmed length of 11 is checked. The time is stored and the button greyed before
	// the request goes out, so the cooldown applies whatever the reply.
	if (telEdit.getText().toString().trim().length() == 11) {
	    String tel = telEdit.getText().toString().trim();
	    countdownSeconds = 60;
	    PreferenceHelper.saveLong(activityContext, "key_latest_time_extra_code", TimeUtils.currentUnixTime());
	    startCountdown();

	    getCheckNumButton.setBackgroundResource(R.drawable.btn_allgray_normal);
	    getCheckNumButton.setTextColor(Color.parseColor("#888888"));

	    BindTelSendCodeRequest codeRequest = new BindTelSendCodeRequest();
	    codeRequest.setBindTelParams(tel, accountType);
	    codeRequest.request(new BankcardResultHandler(this, codeRequest));
	} else {
	    ToastUtils.showToast(activityContext, "手机号码不正确。", "s");
	}
    }

    /**
     * Checks run in the order bank name, account, name, phone, code, for every actionFlag, and
     * stop at the first failure with a toast. Only when all pass are the progress dialog and
     * BindBankAccountRequest started.
     */
    final void submitBinding() {
	accountNo = accountEdit.getText().toString().trim();
	realName = nameEdit.getText().toString().trim();
	bankName = bankNameText.getText().toString().trim();

	String telNum = telEdit.getText().toString().trim();
	String checkNum = checkNumEdit.getText().toString().trim();

	if (StringUtils.isEmpty(bankName)) {
	    ToastUtils.makeToast(activityContext, "请选择银行。", Toast.LENGTH_SHORT).show();
	    return;
	}

	if (StringUtils.isEmpty(accountNo)) {
	    ToastUtils.makeToast(activityContext, "请输入正确的银行账号。", Toast.LENGTH_SHORT).show();
	    return;
	}

	if (StringUtils.isEmpty(realName)) {
	    ToastUtils.makeToast(activityContext, "姓名不能为空。", Toast.LENGTH_SHORT).show();
	    return;
	}

	// In modify and unbind mode telNum comes from the hidden EditText holding the session phone.
	if (StringUtils.isEmpty(telNum) || telNum.length() != 11) {
	    ToastUtils.makeToast(activityContext, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
	    return;
	}

	if (StringUtils.isEmpty(checkNum)) {
	    ToastUtils.makeToast(activityContext, "验证码不能为空。", Toast.LENGTH_SHORT).show();
	    return;
	}

	ProgressDialogUtils.showProgressIfOnline(activityContext);

	BindBankAccountRequest bindRequest = new BindBankAccountRequest();
	// Unbinding blanks account, name and bank name after they were validated, but keeps
	// bankTypeId, phone and code.
	if (actionFlag == 3) {
	    accountNo = "";
	    realName = "";
	    bankName = "";
	}
	LogUtil.info(className, "------mflag = " + actionFlag + "bankcard = " + accountNo + "-banktypeId = " + bankTypeId + "--username = " + realName
		+ "bank" + bankName);
	bindRequest.setBindParams(accountNo, bankTypeId, realName, bankName, telNum, checkNum);
	bindRequest.request(new BankcardSaveHandler(this, bindRequest));
    }

    /**
     * Gives the clear button's click, the field's focus changes and its text changes each their
     * own listener, every one holding both views.
     */
    private void bindClearButton(final EditText input, final Button clearButton) {
	clearButton.setOnClickListener(new BankcardClearClickListener(this, input, clearButton));
	input.setOnFocusChangeListener(new BankcardFocusChangeListener(this, input, clearButton));
	input.addTextChangedListener(new BankcardTextWatcher(this, input, clearButton));

    }

    @Override
    public void onResume() {
	super.onResume();
	// Recomputed on every resume because onPause cancels the Timer.
	refreshCountdown();
    }

    @Override
    public void onPause() {
	super.onPause();
	LogUtil.d(className, "onPause()");
	// Null when no countdown has started yet.
	if (countdownTimer != null) {
	    countdownTimer.cancel();
	}
    }

    /**
     * Overrides without calling super. A null Intent is ignored; otherwise only request code 1002
     * is handled, and the result code is not checked. The "BankInfo" JSON becomes a BankType whose
     * name, with a fixed suffix, fills the bank field, and whose id replaces bankTypeId, so the
     * next submit sends the picked type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	LogUtil.d(className, "requestCode: " + requestCode + " resultCode: " + resultCode);
	if (data != null) {
	    String jsonStr = data.getStringExtra("BankInfo");
	    if (requestCode == this.requestCode) {
		com.calrovan.orderpro.bean.BankType bankInfo = com.calrovan.orderpro.bean.BankType.parseJson(jsonStr);
		bankNameText.setText(bankInfo.bankName + ",储蓄卡");
		// The numeric id is stored as text, e.g. 5 becomes "5".
		bankTypeId = String.valueOf(bankInfo.bankTypeId);
	    }
	}
    }

}
