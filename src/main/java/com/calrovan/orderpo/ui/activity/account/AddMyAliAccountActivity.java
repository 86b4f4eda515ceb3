/*
 * Screen for adding, changing or unbinding an Ali account. The mode comes from the "ActionFlag"
 * intent extra (3 unbind, 2 modify, anything else add), and the fields are prefilled from a
 * WalletInfo parsed from the "info" extra. onCreate reads both extras, then setupViews wires the
 * fields, the clear buttons and the listeners that call back into sendVerifyCode and
 * submitBinding. A one-minute verification-code cooldown is kept as a timestamp in preferences.
 * sendVerifyCode stores it and starts a Timer, onPause cancels the Timer, and onResume's
 * refreshCountdown rebuilds the remaining seconds from the stored time, so the cooldown carries on
 * after leaving and returning to the screen.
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

public class AddMyAliAccountActivity extends BaseActivity {
    EditText nameEdit;
    EditText accountEdit;
    EditText telEdit;
    EditText checkNumEdit;
    Button getCheckNumButton;
    Button telClearButton;
    LinearLayout bindInfoLayout;
    TextView telNumText;

    /**
     * Null until the first countdown starts, and replaced by a fresh Timer on each start.
     */
    Timer countdownTimer;
    final int requestCode = 1002;
    final int timerTickMessage = 10001;
    final int timerDoneMessage = 10002;
    Handler handler = new CodeCountdownHandler(this);
    /**
     * Set true whenever a countdown starts; in this class it goes back to false only when
     * refreshCountdown finds the cooldown over.
     */
    boolean counting = false;
    int countdownSeconds = 0;
    // ActionFlag: 3 unbinds the account, 2 modifies it
    int actionFlag = 0;
    /**
     * Passed as the second argument of setBindTelParams; it stays 2 on this screen for every
     * actionFlag, while the bank card screen uses 3.
     */
    int accountType = 2;
    /**
     * Filled from the fields on each submit, and blanked just before the request when unbinding.
     */
    String accountNo = "";
    String realName = "";
    com.calrovan.orderpro.bean.WalletInfo accountInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.add_alipay_page);
	// A missing extra gives 0, which is add mode.
	actionFlag = getIntent().getIntExtra("ActionFlag", 0);
	if (actionFlag == 3) {
	    accountType = 2;
	    setTitleText("解绑支付宝");
	} else if (actionFlag == 2) {
	    setTitleText("修改支付宝信息");
	} else {
	    setTitleText("我的支付宝");
	}

	String jsonStr = getIntent().getStringExtra("info");
	// A missing or empty "info" extra leaves accountInfo null, so setupViews fills neither the
	// account fields nor the phone number.
	if (!StringUtils.isEmpty(jsonStr)) {
	    accountInfo = com.calrovan.orderpro.bean.WalletInfo.parseJson(jsonStr);
	}

	// This button must be assigned before setupViews, which sets its click listener.
	getCheckNumButton = (Button) findViewById(R.id.get_checknum);
	setupViews();
    }

    private void setupViews() {
	bindInfoLayout = (LinearLayout) findViewById(R.id.bind_info_ly);
	// Unbinding hides the account details block, and submitBinding then skips their checks.
	if (actionFlag == 3) {
	    bindInfoLayout.setVisibility(View.GONE);
	}
	Button backButton = (Button) findViewById(R.id.back_btn);
	backButton.setOnClickListener(new AddAliAccountBackListener(this));

	nameEdit = (EditText) findViewById(R.id.username);
	Button clearNameButton = (Button) findViewById(R.id.name_clear_btn);
	bindClearButton(nameEdit, clearNameButton);

	accountEdit = (EditText) findViewById(R.id.card_num);
	Button clearCardButton = (Button) findViewById(R.id.card_clear_btn);
	bindClearButton(accountEdit, clearCardButton);

	telEdit = (EditText) findViewById(R.id.tel_num);
	telNumText = (TextView) findViewById(R.id.tel_num_tv);
	telClearButton = (Button) findViewById(R.id.tel_clear_btn);
	bindClearButton(telEdit, telClearButton);

	checkNumEdit = (EditText) findViewById(R.id.check_num);

	getCheckNumButton.setOnClickListener(new AliAccountCodeClickListener(this));

	RelativeLayout ensureLayout = (RelativeLayout) findViewById(R.id.ensure_ly);
	ensureLayout.setOnClickListener(new AliAccountSubmitClickListener(this));

	// In modify and unbind mode the phone is shown read-only as formatted text. The hidden
	// EditText still holds the raw number (when accountInfo is set and a login is restored), and
	// that is what sendVerifyCode and submitBinding read.
	if (actionFlag == 3 || actionFlag == 2) {
	    telEdit.setVisibility(View.INVISIBLE);
	    telClearButton.setVisibility(View.INVISIBLE);
	    telNumText.setVisibility(View.VISIBLE);
	} else {
	    telEdit.setVisibility(View.VISIBLE);
	    telNumText.setVisibility(View.GONE);
	    telClearButton.setVisibility(View.VISIBLE);
	}

	if (accountInfo != null) {
	    accountEdit.setText(accountInfo.aliAccount);
	    nameEdit.setText(accountInfo.aliName);
	    // The phone comes from the restored session, not from the info extra. If no login is
	    // restored in modify or unbind mode, the hidden phone field stays empty and both
	    // 11-character checks fail.
	    if (UserSession.restoreLogin()) {
		telEdit.setText(UserSession.currentUser.Tel);
		telNumText.setText(PhoneUtils.formatTel(UserSession.currentUser.Tel));
	    }
	}
    }

    private void refreshCountdown() {
	// This is the same key the bank card screen writes, so a code requested on either screen
	// starts the cooldown on both. A missing value reads as 0, which gives a large gap and an
	// enabled button.
	long lastTime = PreferenceHelper.getLong(activityContext, "key_latest_time_extra_code", 0L);
	long currentTime = TimeUtils.currentUnixTime();
	long intervalTime = currentTime - lastTime;
	LogUtil.d(className, "intervalTime: " + intervalTime);
	// For example, a code sent 20 seconds ago leaves 40 seconds, one sent in the same second 60. A
	// negative gap or 60 or more re-enables the button.
	if (intervalTime >= 0 && intervalTime < 60) {
	    this.countdownSeconds = 60 - (int) intervalTime;
	    if (countdownSeconds > 0) {
		getCheckNumButton.setBackgroundResource(R.drawable.btn_allgray_normal);
		getCheckNumButton.setTextColor(Color.parseColor("#888888"));
		startCountdown();
	    }
	} else {
	    getCheckNumButton.setBackgroundResource(R.drawable.btn_navgreen_normal);
	    getCheckNumButton.setTextColor(getResources().getColor(R.color.true_white));
	    counting = false;
	}
    }

    /**
     * A new Timer is made each time because a cancelled Timer cannot be scheduled again; the task
     * runs at once and then every 1000 ms.
     */
    private void startCountdown() {
	counting = true;
	TimerTask timerTask = new AliAccountCountdownTask(this);
	countdownTimer = new Timer();
	countdownTimer.schedule(timerTask, 0, 1000);
    }

    final void sendVerifyCode() {
	// Only the length is checked, so any 11 characters after trimming pass. The timestamp is saved
	// and the button greyed before the request is sent, so the cooldown runs whatever the reply.
	if (telEdit.getText().toString().trim().length() == 11) {
	    String tel = telEdit.getText().toString().trim();
	    countdownSeconds = 60;
	    PreferenceHelper.saveLong(activityContext, "key_latest_time_extra_code", TimeUtils
		    .currentUnixTime());
	    startCountdown();
	    getCheckNumButton.setBackgroundResource(R.drawable.btn_allgray_normal);
	    getCheckNumButton.setTextColor(Color.parseColor("#888888"));

	    BindTelSendCodeRequest codeRequest = new BindTelSendCodeRequest();
	    codeRequest.setBindTelParams(tel, accountType);
	    codeRequest.request(new AliAccountResultHandler(this, codeRequest));
	} else {
	    ToastUtils.showToast(activityContext, "手机号码不正确。", "s");
	}
    }

    /**
     * Reads all four fields and stops at the first failed check with a toast. Otherwise it shows
     * the progress dialog and sends BindAliAccountRequest with AliAccountSaveHandler as its
     * callback.
     */
    final void submitBinding() {
	accountNo = accountEdit.getText().toString().trim();
	realName = nameEdit.getText().toString().trim();
	String telNum = telEdit.getText().toString().trim();
	String checkNum = checkNumEdit.getText().toString().trim();

	// Unbind mode skips the account and name checks because those fields are hidden; the phone and
	// code are still required.
	if (actionFlag != 3) {
	    if (StringUtils.isEmpty(accountNo)) {
		ToastUtils.makeToast(activityContext, "请输入正确的支付宝账号。", Toast.LENGTH_SHORT).show();
		return;
	    }

	    if (StringUtils.isEmpty(realName)) {
		ToastUtils.makeToast(activityContext, "姓名不能为空。", Toast.LENGTH_SHORT).show();
		return;
	    }
	}

	if (StringUtils.isEmpty(telNum) || telNum.length() != 11) {
	    ToastUtils.makeToast(activityContext, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
	    return;
	}

	if (StringUtils.isEmpty(checkNum)) {
	    ToastUtils.makeToast(activityContext, "验证码不能为空。", Toast.LENGTH_SHORT).show();
	    return;
	}

	ProgressDialogUtils.showProgressIfOnline(activityContext);

	BindAliAccountRequest bindRequest = new BindAliAccountRequest();
	// Unbinding sends a blank account and name together with the phone and code.
	if (actionFlag == 3) {
	    accountNo = "";
	    realName = "";
	}
	bindRequest.setBindParams(accountNo, realName, telNum, checkNum);
	bindRequest.request(new AliAccountSaveHandler(this, bindRequest));
    }

    /**
     * Gives the clear button's click, the field's focus changes and its text changes each their
     * own listener, every one holding both views.
     */
    private void bindClearButton(final EditText input, final Button clearButton) {
	clearButton.setOnClickListener(new AliAccountClearClickListener(this, input, clearButton));
	input.setOnFocusChangeListener(new AliAccountFocusChangeListener(this, input, clearButton));
	input.addTextChangedListener(new AliAccountTextWatcher(this, input, clearButton));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Only logs the codes, then leaves handling to BaseActivity.
	LogUtil.d(className, "requestCode: " + requestCode + " resultCode: " + resultCode);
	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
	super.onResume();
	// Recomputed on every resume because onPause cancels the running Timer.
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

}
