/*
 * Main tabbed screen with order, product and personal tabs, each hosting its own activity. On
 * create it caches the display size once, reads online config values, and then either asks the
 * server before forcing an update or runs the ordinary update check. The tab tag lives in a static
 * field that the tab change listener writes and onResume reads, so the last chosen tab returns
 * when the screen resumes. Back must be pressed twice to leave, menu opens a bottom exit dialog, a
 * receiver listens between onStart and onDestroy, and destroying the screen blanks cached order
 * preferences.
 */
package com.calrovan.orderpo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.account.LogoutRequest;
import com.calrovan.orderpo.ui.activity.account.UserDetailInfoActivity;
import com.calrovan.orderpo.ui.activity.indent.IndentManagementActivity;
import com.calrovan.orderpro.packagedetail.SetTableOrderListActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

public class OrderproActivity extends TabActivity {
	/** 标签索引值 */
	public static int tabIndex = 0;
	/**
	 * Static, so it outlives one instance: OrderproTabChangeListener writes it and onResume
	 * selects the tab it names.
	 */
	public static String currentTabTag = "order";
	NotificationManager notificationManager;
	Context context;
	private LayoutInflater inflater = null;
	private TabHost tabHost = null;
	int lastIndex = 0;

	/**
	 * Registered in onStart and unregistered in onDestroy.
	 */
	private BroadcastReceiver broadcastReceiver = new OrderproBroadcastReceiver(this);
	AlertDialog alertDialog = null;
	/** 一分钟、一小时、一天的毫秒数 */
	final int oneMinute = 60000;
	final int oneHour = 3600000;
	final int oneDay = 86400000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		notificationManager=(NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE); 
		//本地缓存屏幕尺寸.
		context=this;
		// -1 means no size has been stored yet, so width and height are measured on the first
		// start only and reused afterwards.
		if(PreferenceHelper.getInt(context, "key_display_width", -1)==-1){
			Display display = getWindowManager().getDefaultDisplay(); 
			int width = display.getWidth();  
			PreferenceHelper.saveInt(context, "key_display_width", width);
			PreferenceHelper.saveInt(context, "key_display_hight", display.getHeight());
		}
		MobclickAgent.updateOnlineConfig(OrderproActivity.this); 
		MobclickAgent.updateOnlineConfig(context); 
		
		String isForceUpdate=MobclickAgent.getConfigParams(context, "isforceupdate"); 
		
		String sysMinVerson=MobclickAgent.getConfigParams(context, "sysminverson"); 
		 
		remindLanguage=MobclickAgent.getConfigParams(context, "remindlanguage"); 
		
		// 初始化控件.
		initTabs();
		
		// Because && short-circuits, the version is parsed only when the flag is exactly "1". For
		// example "1" with "121" asks the server, while "1" with "120" or "0" with anything runs
		// the ordinary update; a version that is not a number makes Integer.valueOf throw.
		if(isForceUpdate.equals("1") && Integer.valueOf(sysMinVerson) > 120){
			requestUpdate();
		}else{
			// 友盟更新
			UmengUpdateAgent.update(this);
			// Lets the update check run on any network, not only Wi-Fi.
			UmengUpdateAgent.setUpdateOnlyWifi(false);
		}
	}
	
	String remindLanguage;
	/**
	 * The forced-update call reuses this request object: requestUpdate sends it with
	 * ForceUpdateHandler as the result handler.
	 */
	LogoutRequest logoutRequest = new LogoutRequest();

	/** 需要强制更新时访问服务器 */
	protected void requestUpdate() {
		//访问服务器..
		logoutRequest.send(new ForceUpdateHandler(this));
	}

	/**
	 * 初始化底部导航栏.
	 */
	private void initTabs() {
		inflater = LayoutInflater.from(this);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() must run before tabs are added when the TabHost is found by id rather than
		// obtained through getTabHost.
		tabHost.setup();
		// 订单
		addTab("order", "订单", R.drawable.tab1_spec_icon, IndentManagementActivity.class);
		addTab("product", "商品", R.drawable.tab2_spec_icon, SetTableOrderListActivity.class);

		addTab("myself", "我", R.drawable.tab3_spec_icon, UserDetailInfoActivity.class);
		
		// Set only after all tabs exist, so the automatic selection of the first added tab does
		// not overwrite currentTabTag.
		tabHost.setOnTabChangedListener(new OrderproTabChangeListener(this));
	}

	/**
	 * Builds a tab whose indicator is an inflated icon-and-title view and whose content is the
	 * given activity class started by intent; the tag is the value currentTabTag holds.
	 */
	void addTab(String tag, String title, int resId, Class<?> classType) {
		Intent intent = new Intent(this, classType);
		View myView = inflater.inflate(R.layout.tab_item, null);
		ImageView myImageView = (ImageView) myView.findViewById(R.id.icon);
		TextView tabNameView = (TextView) myView.findViewById(R.id.tab_name);
		tabNameView.setText(title);
		myImageView.setImageResource(resId);
		myView.setFocusable(true);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(myView).setContent(intent));
	}

	/**
	 * Takes the back and menu keys; every other key goes on to the default handling, and so to the
	 * tab screens.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			LogUtil.d("CalroVanActivity", "event.getRepeatCount(): " + event.getRepeatCount());
			// Every back event counts, down and up alike, before the action is checked. So the
			// first press's down shows the toast (count 1), its up raises the count to 2, and the
			// second press's down reaches 3 and finishes. onResume resets the count.
			backPressCount++;
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
				if (backPressCount >= 2) {
					finish();
				} else {
					ToastUtils.showToast(context, "再点一次退出", "s");
				}

		}
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				showExitDialog();
			}
		}
		// Returning true consumes back and menu, so the default back handling never finishes the
		// screen on the first press.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_MENU
				|| super.dispatchKeyEvent(event);
	}

	/** 连续点击两次退出标识 */
	int backPressCount = 0;

	/** 退出提示框 */
	private void showExitDialog() {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		View outView = View.inflate(context, R.layout.home_navi_view, null);
		TextView confirmView = (TextView) outView.findViewById(R.id.finish_out);
		// An oversized minimum width stretches the content to the full width the dialog window
		// allows.
		outView.setMinimumWidth(10000);
		// Confirm closes the dialog and ends every tracked activity plus this one; cancel only
		// closes the dialog.
		confirmView.setOnClickListener(new ExitConfirmClickListener(this, dialog));
		final TextView cancelView = (TextView) outView.findViewById(R.id.cancel_v);
		cancelView.setOnClickListener(new DismissDialogClickListener(this, dialog));
		Window window = dialog.getWindow();
		// 设置窗口弹出动画
		window.setWindowAnimations(R.style.DataSheetAnimation); 
		// 设置显示位置
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		dialog.setContentView(outView);
		// The attributes from getAttributes are changed, then applied with setAttributes before
		// the dialog is shown.
		window.setAttributes(wl);
		dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the tab last chosen in any instance; the back count is reset, so a fresh double
		// press is needed after returning.
		tabHost.setCurrentTabByTag(currentTabTag);
		backPressCount = 0;
	}
	

	@Override
	public void onStart() {
		super.onStart();
		final IntentFilter broadcastFilter = new IntentFilter();
		broadcastFilter.addAction("WACO.CALROVAN.ANDROID.RERFESH.NETWORK.STATUS");
		broadcastFilter.addAction("COM.CALROVAN.ORDERPO.LOGOUT.BROADCAST");
		// The receiver gets both network-status and logout broadcasts.
		registerReceiver(broadcastReceiver, broadcastFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, including an exit through the dialog or a double back press.
		clearOrderCache();
		// 释放广播
		unregisterReceiver(broadcastReceiver);
	}

	/**
	 * 清理下单时的缓存
	 */
	private void clearOrderCache() {
		// Each order cache key is overwritten with an empty string rather than removed.
		PreferenceHelper.saveString(context, "key_shopname", "");
		PreferenceHelper.saveString(context, "key_oprices", "");
		PreferenceHelper.saveString(context, "key_nowprices", "");
		PreferenceHelper.saveString(context, "key_reminds", "");
		PreferenceHelper.saveString(context, "key_counts", "");
		PreferenceHelper.saveString(context, "key_collcationname", "");
		PreferenceHelper.saveString(context, "key_picdes", "");
	}

	/**
	 * 退出程序
	 */
	final void exitApp() {
		// Same steps as the exit confirm listener: finish all activities tracked by BaseActivity,
		// then this one.
		BaseActivity.finishAll();
		finish();
	}
}
