/*
 * Login screen. It refills the saved account and, when remembered, the password, wires the input
 * fields and links to small listener classes, and can run an update check. onLoginClick stores the
 * account details, icon and session. Only a user whose role ID is 3 goes on to loginAsSeller,
 * which requests practitioner info. routeAfterLogin then opens either the order saved by
 * LoadingActivity or the main screen. Display size, icon URL and credentials are kept in
 * PreferenceHelper so later screens and launches can read them.
 */
package com.calrovan.orderpo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.account.GetPractitionerInfoRequest;
import com.calrovan.orderpo.ui.activity.indent.IndentDetailActivity;
import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;
import com.calrovan.orderpro.bean.UserBean;
import com.calrovan.orderpro.request.LoginFetcher;
import com.calrovan.orderpro.request.PractitionerInfoFetcher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.ImageLoaderHolder;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TextColorUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

public class LoginActivity extends Activity implements AMapLocationListener {
	
	EditText usernameEdit;
	EditText passwordEdit;
	Button accountClearButton;
	Button pwdClearButton;
	Context context;
	private int productOrderId;
	private int pracUid;
	LoginFetcher loginRequester = new LoginFetcher();
	final int codeOne = 1;
	final int codeFour = 4;
	final int requestCodeLocation = 10000;
	final int requestCodeDialog = 10001;
	int retryCount = 0;
	protected Handler handler = new LoginHandler(this);
	int forceUpdate;// 是否需要检测最新版本信息，1为需要，0为不需要
	private String remindLanguage;// 最新版本信息提示语
	private int flag;
	private TextView footView;
	private ImageView headView;
	/**
	 * This class extends Activity, not BaseActivity, so it holds its own loader and display
	 * options and is not tracked by BaseActivity's stack.
	 */
	protected ImageLoader imageLoader = ImageLoaderHolder.getInstance().getImageLoader();
	protected DisplayImageOptions displayOptions;

	private void loginAsSeller() {
		// Session params are set before the request is sent. The outcome goes to
		// GetPractitionerInfoCallback, which receives this activity.
		final GetPractitionerInfoRequest request = new GetPractitionerInfoRequest();
		request.setSessionParams();
		request.request(new GetPractitionerInfoCallback(this));
	}

	/**
	 * 根据保存的订单信息，跳入订单详情页或订单宝首页
	 */
	public void routeAfterLogin() {
		// Both keys default to 0, and they are read here without being cleared. Example: saved
		// order 1024 with merchant 57 and user 57 opens that order's detail. User 60, or order 0,
		// opens OrderproActivity instead.
		productOrderId = PreferenceHelper.getInt(AppConfig.appContext,
				"key_productorderid", 0);
		pracUid = PreferenceHelper.getInt(AppConfig.appContext,
				"key_yds_prac_ds", 0);
		LogUtil.debug("LoginActivity", "-----------productorderId = " + productOrderId
				+ "----pracds = " + pracUid);
		int uid = PreferenceHelper.getInt(context,
				"key_user_uid", 0);

		if ((productOrderId != 0) && pracUid == uid) {
			Intent intent = new Intent(LoginActivity.this,
					IndentDetailActivity.class);
			intent.putExtra("ProductOrderID", productOrderId);
			startActivity(intent);
			finish();

		} else {
			startActivity(new Intent(LoginActivity.this, OrderproActivity.class));
			finish();
		}
	}

	public void requestRegistration() {
		// prepareParams runs before request. The fetcher itself is handed to
		// PractitionerInfoCallback together with this activity.
		final PractitionerInfoFetcher pfe = new PractitionerInfoFetcher();
		pfe.prepareParams();
		pfe.request(new PractitionerInfoCallback(this, pfe));
	}

	/**
	 * 登录成功后保存账号信息，并按用户角色继续登录流程
	 */
	public void onLoginClick() {

		// State：从登陆页面跳入订单宝后存储sessionid，个人基础信息等
		String username = usernameEdit.getText().toString().trim();
		// Saved so initEditTexts can refill the username on the next visit.
		PreferenceHelper.saveString(context, "account", username);
		UserBean currentUser = UserSession.getCurrentUser();
		// The icon URL is shown and stored only when it is non-empty; otherwise any icon saved
		// earlier is kept.
		if (!StringUtils.isEmpty(currentUser.IconPicUrl)) {
			imageLoader.displayImage(currentUser.IconPicUrl, headView,
					displayOptions);
			PreferenceHelper.saveString(context, "key_usericonpic",
					currentUser.IconPicUrl);
		}
		MobclickAgent.onEvent(context, AppConfig.actionUserActivated);
		String password = passwordEdit.getText().toString().trim();

		// The password is stored and remembering is forced on, so initEditTexts refills it on
		// every later visit until these keys change.
		PreferenceHelper.saveString(context, "password", password);
		PreferenceHelper.saveBoolean(context, "key_remember_pwd", true);
		PreferenceHelper.saveBoolean(context, "key_is_logout_by_user", false);
		// The session ID is taken from UserSession after login and persisted under key_sessionID.
		PreferenceHelper.saveString(context, "key_sessionID",
				UserSession.getSessionId());
		LogUtil.verbose("LoginActivity",
				"UserSessionManager.getSessionId() saved");

		// 人氧角色是否为经理
		if (currentUser.RoleID != 3) {
			// 关闭进度条
			ProgressDialogUtils.dismissProgress();
			// For any role ID other than 3 the flow stops here with a toast, and loginAsSeller is
			// never called.
			ToastUtils.showToast(context, "您还未注册星河汇现场经理，请先注册", "s");
		} else {
			loginAsSeller();
		}

	}

	/**
	 * 在应用内的网页页面打开链接
	 */
	void openWebPage(String title, String url) {
		// Title and mUrl are the extra keys passed to WebShowActivity.
		Intent intent = new Intent(context, WebShowActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("mUrl", url);
		startActivity(intent);
	}

	public void openWebService() {
		getPackageManager();
		// The session ID is appended to the query string before the URL is opened with a VIEW
		// intent.
		String uri = "https://i.orders.example/OrderService/Index?SessionID="
				+ UserSession.getSessionId();
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri contentUrl = Uri.parse(uri);
			intent.setData(contentUrl);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
		// This intent value is later overwritten from preferences in routeAfterLogin.
		pracUid = getIntent().getIntExtra("PracUid", 0);
		forceUpdate = getIntent().getIntExtra("forceupdate", 0);
		flag = getIntent().getIntExtra("flag", 0);
		remindLanguage = getIntent().getStringExtra("remindlanguage");

		// These defaults are immediately replaced by the builder below. The icon therefore uses
		// disk caching only, no stub images, and corners rounded by 8.
		initDisplayOptions();
		// 配置图片缓存的信息
		displayOptions = new DisplayImageOptions.Builder().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(0))
				.displayer(new RoundedBitmapDisplayer(8)).build();
		// 获取屏幕的宽和高
		if (PreferenceHelper.getInt(context, "key_display_width", -1) == -1) {
			Display display = getWindowManager().getDefaultDisplay();

			int width = display.getWidth();
			int height = display.getHeight();
			PreferenceHelper.saveInt(context, "key_display_width", width);
			PreferenceHelper.saveInt(context, "key_display_hight", height);
		}
		initViews();
	}

	private void initDisplayOptions() {
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic).cacheInMemory()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(0))
				.displayer(new RoundedBitmapDisplayer(5)).build();
	}

	@Override
	public void finish() {
		super.finish();
		// Applies the exit animation on every finish, including the ones in routeAfterLogin.
		overridePendingTransition(R.anim.anmi_null, R.anim.anmi_top_down);
	}

	/*
	 * onCreate()中调用，绑定动作监听器，对editText、button
	 */
	private void initViews() {
		Button loginButton = (Button) findViewById(R.id.login);
		headView = (ImageView) findViewById(R.id.headview);
		// Shows the icon saved by onLoginClick during an earlier login, if there is one.
		String userIconPic = PreferenceHelper.getString(context,
				"key_usericonpic", "");
		if (!StringUtils.isEmpty(userIconPic)) {
			imageLoader.displayImage(userIconPic, headView, displayOptions);
		}

		footView = (TextView) findViewById(R.id.footview);
		footView.setOnClickListener(new FootViewClickListener(this));
		TextView cannotLoginTextView = (TextView) findViewById(R.id.can_not_login_tv);
		cannotLoginTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		cannotLoginTextView.getPaint().setAntiAlias(true);
		cannotLoginTextView
				.setOnClickListener(new CannotLoginClickListener(this));
		// 需要时检查版本更新
		if (forceUpdate == 1 || flag == 1) {
			checkUpdate();
		}
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		initEditTexts();
		TextView bindTipTextView = (TextView) findViewById(R.id.jump_yds_text);
		String text = "温馨提示:若您的账号已解绑手机，请到星河汇重新绑定。";
		String puredText = "星河汇";
		// 18 is the index in text where the highlighted word begins, so colorEnd is 21 and only
		// that word is colored.
		int colorStart = 18;
		int colorEnd = colorStart + puredText.length();
		String linkColor = "#4c9f3b";
		bindTipTextView.setText(TextColorUtils.colorText(text, colorStart,
				colorEnd, linkColor));
		bindTipTextView.setOnClickListener(new BindTipClickListener(this));

	}

	/**
	 * 检查版本更新
	 * 
	 */
	protected void checkUpdate() {
		// 进度条显示
		ProgressDialogUtils.showProgressIfOnline(context);
		// With auto-popup off, the result is delivered to LoginUpdateListener, and checks run on
		// any network rather than only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent
				.setUpdateListener(new LoginUpdateListener(this));
		UmengUpdateAgent.update(LoginActivity.this);
	}

	protected void handleUpdate(UpdateResponse updateInfo) {
		// remindLanguage comes only from the starting intent; without it, no update dialog or
		// download listener is set up.
		if (null != remindLanguage) {
			// 显示检测升级对话框
			AlertDialogUtil.showConfirmDialog(context, remindLanguage, "新版本提示",
					new ConfirmUpdateListener(this, updateInfo),
					new LoginDialogDismissListener(this));
			UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(
					this));
		}
	}

	private void initEditTexts() {
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.pwd);
		usernameEdit
				.setText(PreferenceHelper.getString(context, "account", "")); // 用户名的保存与回填
		if (PreferenceHelper.getBoolean(context, "key_remember_pwd", false)) // 密码的保存与回填
			passwordEdit.setText(PreferenceHelper.getString(context,
					"password", ""));

		accountClearButton = (Button) findViewById(R.id.account_clear_button);
		accountClearButton
				.setOnClickListener(new ClearAccountClickListener(this));

		pwdClearButton = (Button) findViewById(R.id.pwd_clear_button);
		pwdClearButton.setOnClickListener(new ClearPasswordClickListener(this));
		// Each field gets both a focus listener and a text watcher, each constructed with this
		// activity.
		usernameEdit.setOnFocusChangeListener(new AccountFocusChangeListener(
				this));
		usernameEdit.addTextChangedListener(new AccountTextWatcher(this));

		passwordEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(
				this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
	}

	/**
	 * 判断当前用户是否已同意商家协议
	 */
	public boolean isSellerAgreementAccepted() {
		// Same per-account key rule as LoadingActivity.isSellerAgreementAccepted.
		int uid = PreferenceHelper.getInt(AppConfig.appContext,
				"key_user_uid", 0);
		return PreferenceHelper.getBoolean(AppConfig.appContext, uid
				+ "is_agree_seller_agreement", false);
	}

	protected String getDeviceIdentifier() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The platform LocationListener callbacks are empty; only the AMapLocation variant below acts.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Null locations are skipped, and a non-null fix is only written to the error log.
		if(location!=null){
			Log.e("LoginActivity", "lat: "+location.getLatitude()+" lng: "+location.getLongitude());
		}
		
	}
}
