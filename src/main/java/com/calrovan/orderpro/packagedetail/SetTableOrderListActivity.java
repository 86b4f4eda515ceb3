/*
 * Lists the user's package products with pull-to-refresh, swipeable rows and sharing, and limits
 * adding new ones. initViews sets up a social share service with QQ Zone and Tencent Weibo sign-in
 * handlers, the refresh view, an OrderListAdapter holding that share service, and the
 * SwipeListView. A radio group changes the list filter through OrderListFilterChangeListener.
 * onRefresh and loadList ask SetTableListLoader for a page using stateFilter and pageIndex.
 * onActivityResult finishes share sign-in and reloads the list when a stored flag equals 9.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.adapter.SetTableListAdapter;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpo.ui.activity.newview.RefreshableView;
import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.packagedetail.api.SetTableListLoader;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import fortysevendeg.swipelistview.SwipeListView;

import java.util.List;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UmengConfig;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

public class SetTableOrderListActivity extends BaseActivity  implements RefreshableView.RefreshListener {

	private Button addButton;

	SetTableListAdapter adapter;
	List<SetTableBean> setTableList;
	SetTableListLoader loader = new SetTableListLoader();
	RefreshableView refreshView;
	/**
	 * One-based page number, reset to 1 on refresh and after a flagged return.
	 */
	int pageIndex = 1;
	/**
	 * Filter sent with each list request; it starts as "Y".
	 */
	String stateFilter = "Y";
	String alertText;

	// share
	private UMSocialService shareService;

	@Override
	protected void initViews() {
		setContentView(R.layout.set_table_by_type_page);
		setTitleText("");

		shareService = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		alertText = UmengConfig.getConfigParam("add_indent_alert");
		// 添加QQ支持
		shareService.getConfig().setSsoHandler(new QZoneSsoHandler(this));
		// 添加腾讯微博
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());

		refreshView = (RefreshableView) findViewById(R.id.refresh_root);
		refreshView.setRefreshListener(this);

		addButton = (Button) findViewById(R.id.addpackage);
		addButton.setOnClickListener(new OrderListAddClickListener(this));

		adapter = new OrderListAdapter(this, this, shareService);

		SwipeListView listView = (SwipeListView) findViewById(R.id.lv_list);
		listView.setDivider(null);
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setSelector(R.color.transparent);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The swipe offset is two thirds of the screen width, e.g. 480 pixels on a 720-pixel-wide
		// screen.
		listView.setOffsetLeft(dm.widthPixels * 2 / 3);
		adapter.setListView((ListView) listView);
		adapter.setListView(listView);
		listView.setSwipeListViewListener(new OrderListSwipeCallback(this, listView));
		adapter.refresh();

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);

		radioGroup
				.setOnCheckedChangeListener(new OrderListFilterChangeListener(this));
	}



	/**
	 * Adding is blocked once the static pendingProductCount reaches 10; below that,
	 * AddpackageActivity opens with request code 90.
	 */
	final void checkPublishLimit() {
		if (pendingProductCount >= 10) {
			showPublishLimitDialog();
		} else {
			startActivityForResult(new Intent(activityContext,
					AddpackageActivity.class), 90);
		}
	}

	public void showNoticeDialog (String message) {


		// A null or empty message is replaced with a fixed failure text before the dialog is
		// built.
		if (StringUtils.isEmpty(message)) {
			message = "获取提示失败！";
		}

		AlertDialogUtil
				.showTitledDialog(activityContext, "提示", message, "取消新增",
						new OrderListDismissListener(this), "继续新增",
						new OrderListContinueAddListener(this));
	}

	protected void showPublishLimitDialog() {
		new AlertDialog.Builder(activityContext)

				.setMessage("友情提醒：您发布的商品已超过10个，想获得更多商品的发布权限，请联系管理员")
				.setNegativeButton("确定", new OrderListCancelListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 分享授权回调
		 */
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
				requestCode);
		// Share sign-in results must reach the handler registered for their request code; codes
		// with no handler return null and are skipped.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		// 判断是否需要刷新列表

		if (PreferenceHelper.getInt(activityContext, "key_product",
				-1) == 9) {
			// 如果是9那么重新刷新数据
			adapter.clearList();

			// 重新加载数据
			pageIndex = 1;
			adapter.refresh();

			// Resetting the flag to -1 makes the reload happen once per flagged return.
			PreferenceHelper
					.saveInt(activityContext, "key_product", -1);
		}

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {


		super.onDestroy();
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// A refresh always restarts from page 1, and paging again past it.
		pageIndex = 1;
		adapter.setFooterState(1);
		loadList();
	}

	private void loadList() {

		// Requests page pageIndex with the current stateFilter; the other two arguments are fixed
		// at 0 and 10.
		loader.setParams(stateFilter, 0, pageIndex, 10);
		loader.request(new OrderListRefreshHandler(this));
	}

	/**
	 * Static, so its value is shared by all instances and outlives any one activity;
	 * checkPublishLimit compares it with 10.
	 */
	public static int pendingProductCount;
}
