/*
 * Seller agreement screen shown to a logged-in user. Agreeing stores the choice under a key built
 * from the user id and shows a guide image; once the image closes, it opens either a pending
 * order's detail or the main tab screen. Disagreeing sends a logout whose handler returns to the
 * login screen. If the screen is destroyed while a login is restored and no agreement was given, a
 * silent logout runs in the background. Back needs a double press.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.account.LogoutRequest;
import com.calrovan.orderpo.ui.activity.indent.IndentDetailActivity;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

public class SellerAgreementActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout agreeLayout, disagreeLayout;
	public final String logTag = "SellerAgreementActivity";
	/**
	 * Set to "agree" only after agreeing; onDestroy checks it to decide whether to log out in the
	 * background.
	 */
	public String agreementResult;
	
	public int productOrderId;
	public int ydsPracId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_agreement_page);
		setTitleText("卖家协议");
		setupViews();
	}
	
	public void setupViews() {
		agreeLayout = (RelativeLayout)findViewById(R.id.agree_agreement_ly);
		disagreeLayout = (RelativeLayout)findViewById(R.id.disagree_agreement_ly);
		agreeLayout.setOnClickListener(this);
		disagreeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agree_agreement_ly:
			// Saved before the dialog shows, so the choice persists even if navigation never
			// happens.
			saveAgreement(true);
			// 记录协议的结果
			agreementResult = "agree";
			// Navigation waits until the guide dialog is dismissed.
			AlertDialogUtil.showImageDialog(activityContext,R.drawable.guide_pic_be_shop_manager)
			.setOnDismissListener(new NavigateOnDismissListener(SellerAgreementActivity.this));
			break;
		case R.id.disagree_agreement_ly:
			requestLogout();
			LogUtil.info(logTag, "-----不同意");
			break;
		}
		
	}

	public void navigateNext() {
		productOrderId = PreferenceHelper.getInt(AppConfig.appContext, "key_productorderid", 0);
		ydsPracId = PreferenceHelper.getInt(AppConfig.appContext, "key_yds_prac_ds", 0);
		LogUtil.info(logTag, "-----------productorderId = " + productOrderId + "----pracds = " + ydsPracId);
		
		int ds = PreferenceHelper.getInt(activityContext, "key_user_uid", 0);
		// Opens the order detail only when a product order id is stored and its saved user id
		// matches the current user. For example order 0, or order 5 saved for user 7 while user 8
		// is logged in, both go to the main tabs.
		if (productOrderId == 0 || ydsPracId != ds) {
			Intent intent = new Intent(activityContext, OrderproActivity.class);
			startActivity(intent);
			finish();
		} else {
			// 解析参数 跳转
			Intent intent = new Intent(activityContext, IndentDetailActivity.class);
			intent.putExtra("ProductOrderID", productOrderId);
			startActivity(intent);
			finish();
		}
	}
	
	LogoutRequest logoutRequest = new LogoutRequest();
	
	public void saveAgreement(boolean value) {
		int ds = PreferenceHelper.getInt(AppConfig.appContext, "key_user_uid", 0);
		// The key is the user id followed by the suffix, so user 42 stores
		// 42is_agree_seller_agreement and each account keeps its own answer.
		PreferenceHelper.saveBoolean(AppConfig.appContext, ds+"is_agree_seller_agreement", value);
	}
	
	/**
	 * 退出登录.
	 */
	protected void requestLogout() {
		//访问服务器..
		logoutRequest.send(new SellerAgreementLogoutHandler(this));
	}
	
	protected void requestBackgroundLogout() {
		//访问服务器..
		logoutRequest.send(new SellerAgreementSilentLogoutHandler(this));
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			LogUtil.d("CalroVanActivity", "event.getRepeatCount(): " + event.getRepeatCount());
			backPressCount++;
			// Counted as in OrderproActivity: down and up events both count, so the second press
			// finishes.
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
				if (backPressCount >= 2) {
					finish();
				} else {
					ToastUtils.showToast(activityContext, "再点一次退出", "s");
				}
		}
		// Back is always consumed, so default handling never closes the screen.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}
	/** 连续点击两次退出标识 */
	int backPressCount = 0;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exit without agreeing, while a login is restored, ends the session in the
		// background.
		if (UserSession.restoreLogin() && !"agree".equals(agreementResult)) {
			requestBackgroundLogout();
		}
	}
}
