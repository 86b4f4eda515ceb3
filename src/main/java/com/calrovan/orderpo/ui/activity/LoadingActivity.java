/*
 * Entry screen that decides where the user goes. When started with a "fromyds" bundle, it saves
 * the order ID and merchant ID. It then opens the order detail only if a saved login restores and
 * the stored user ID equals the merchant ID. Otherwise it either offers a re-login or sends the
 * user to the login screen. Without that bundle it starts a SplashRunnable on a new thread.
 * checkForceUpdate uses the online config values read in initViews to choose between the login
 * screen with an update request and gotoNextPage.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.account.LogoutRequest;
import com.calrovan.orderpo.ui.activity.indent.IndentDetailActivity;
import com.umeng.analytics.MobclickAgent;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

/**
 * 展示动画
 * 
 * 
 */
public class LoadingActivity extends BaseActivity {

	ImageView logoView;
	public int productOrderId;
	private String forceUpdateConfig;
	private String minVersionConfig;
	private String remindLanguageConfig;
	private int pracUid;

	LogoutRequest logoutRequest = new LogoutRequest();

	@Override
	protected void initViews() {
		// This runs from BaseActivity.onCreate, which already requested FEATURE_NO_TITLE. It still
		// comes before setContentView, so the request is allowed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		setContentView(R.layout.main);

		// 更新友盟online参数
		MobclickAgent.updateOnlineConfig(activityContext);
		// 从友盟获取online参数value
		forceUpdateConfig = MobclickAgent.getConfigParams(activityContext,
				"isforceupdate");
		// These three values are kept as read here and are only parsed later in checkForceUpdate.
		minVersionConfig = MobclickAgent.getConfigParams(activityContext,
				"sysminverson");
		remindLanguageConfig = MobclickAgent.getConfigParams(activityContext,
				"remindlanguage");

		logoView = (ImageView) findViewById(R.id.home_logo_bg);

		// 带有订单信息启动时，直接跳入订单详情页
		Bundle orderBundle = getIntent().getBundleExtra("fromyds");

		if (orderBundle != null) {
			productOrderId = orderBundle.getInt("ProductOrderID");
			pracUid = orderBundle.getInt("pracUid");// 订单所属商家的ID
			// Saved so that LoginActivity.routeAfterLogin can reopen this order after a fresh
			// login.
			PreferenceHelper.saveInt(AppConfig.appContext, "key_productorderid", productOrderId);
			PreferenceHelper.saveInt(AppConfig.appContext, "key_yds_prac_ds", pracUid);
			int uid = PreferenceHelper.getInt(activityContext,
					"key_user_uid", 0);

			if (!UserSession.restoreLogin()) {
				startActivity(new Intent(LoadingActivity.this,
						LoginActivity.class));
				finish();
			} else {
				// A mismatch shows a confirm dialog and leaves this activity open; the retry and
				// close listeners decide what follows.
				if (uid != pracUid) {
					AlertDialogUtil.showConfirmDialog(activityContext,
							"您登录的订单宝账号与星河汇账号不一致，无法查看订单，是否重新登录！",
							"提示", new LoadingRetryClickListener(this),
							new LoadingCloseClickListener(this));
				} else {
					Intent intent = new Intent(LoadingActivity.this,
							IndentDetailActivity.class);
					intent.putExtra("ProductOrderID", productOrderId);
					startActivity(intent);
					finish();
				}

			}
		} else {
			showSplash();
		}
	}

	private void showSplash() {
		LogUtil.info(className, "展示动画");
		new Thread(new SplashRunnable(this)).start();
	}

	protected void checkForceUpdate() {

		// Both config values must be non-null, and minVersionConfig must parse as an integer.
		// Example: "1" with "125" opens login with forceupdate 1, while "1" with "120" goes to
		// gotoNextPage.
		if (forceUpdateConfig.equals("1")
				&& Integer.valueOf(minVersionConfig) > 120) {

			Intent intent = new Intent(activityContext, LoginActivity.class);
			intent.putExtra("forceupdate", 1);
			intent.putExtra("remindlanguage", remindLanguageConfig);
			startActivity(intent);

			finish();
		} else {
			gotoNextPage();
		}
	}

	protected void gotoNextPage() {
		if (!UserSession.restoreLogin()) {
			startActivity(new Intent(activityContext, LoginActivity.class));
		} else {
			// A restored login still lands on the login screen until the agreement flag for the
			// saved user ID is true.
			if (isSellerAgreementAccepted())
				startActivity(new Intent(activityContext,
						OrderproActivity.class));
			else
				startActivity(new Intent(activityContext, LoginActivity.class));
		}
		// Every branch finishes this activity, so the loading screen does not stay in the back
		// stack.
		finish();
	}
	
	protected void logout() {
		logoutRequest.send(new LoadingHandler(this));
	}
	
	public boolean isSellerAgreementAccepted() {
		int uid = PreferenceHelper.getInt(AppConfig.appContext, "key_user_uid", 0);
		// The key is the user ID followed by the suffix, so uid 57 reads
		// "57is_agree_seller_agreement" and the flag is kept per account. With no saved uid it
		// reads the key for 0.
		return PreferenceHelper.getBoolean(
				AppConfig.appContext, uid
						+ "is_agree_seller_agreement", false);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
