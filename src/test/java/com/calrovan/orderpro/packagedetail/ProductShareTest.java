/*
 * Robolectric tests of sharing a product from the list, using the share sheet opened from row 0,
 * product 514. Each channel's post is read from the last log line under the UMSocialService tag,
 * and from toasts, dialogs and launched intents. The city app's entry is checked against the
 * installed version of that app. Sharing is refused when the shop's worker data is gone.
 */
package com.calrovan.orderpro.packagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ProductShareTest {
	/**
	 * The share text and link expected for product 514; the SMS post is the text followed directly
	 * by the link.
	 */
	private static final String TEXT = "【星河汇KTV】仅售398元毕业季套餐套餐,王经理期待您的到来!";
	private static final String LINK = "http://i.service.example/Order/List/Detial?ProductID=514";

	@Before
	public void setUp() {
		ProductScreens.signIn();
	}

	@Test
	public void sharesAProductThroughTheSheetsEntries() {
		Dialog sheet = openSheet(ProductScreens.openList());
		sheet.findViewById(R.id.weixin_bt).performClick();
		assertEquals("开始分享.", Screens.latestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功.", Screens.latestToast());
		// A weixin post carries the text, an image URL, the link and the text again as title.
		assertTrue(lastPost(), lastPost().startsWith("shared com.umeng.share to WEIXIN: " + TEXT + " | image http"));
		assertTrue(lastPost(), lastPost().endsWith(" | url " + LINK + " | title " + TEXT));

		ShadowToast.reset();
		sheet.findViewById(R.id.sms).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// SMS joins text and link and sends no image.
		assertTrue(lastPost(), lastPost().startsWith("shared com.umeng.share to SMS: " + TEXT + LINK + " | image  |"));
		assertEquals("分享成功.", Screens.latestToast());

		sheet.findViewById(R.id.calrovan_share).performClick();
		// With the city app not installed, the sheet closes and an alert says so.
		assertFalse(sheet.isShowing());
		assertEquals("您尚未安装夜都市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void qqShowsNoSuccessToastAndTheCityAppNeedsVersion304() {
		SetTableOrderListActivity list = ProductScreens.openList();
		Dialog sheet = openSheet(list);
		sheet.findViewById(R.id.qq).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lastPost().startsWith("shared com.umeng.share to QQ: " + TEXT));
		// A QQ share posts, but the latest toast is still the start one, so no success toast
		// followed.
		assertEquals("开始分享.", Screens.latestToast());

		PackageInfo city = new PackageInfo();
		city.packageName = "waco.calrovan.android";
		// Version 303 is refused as too low and nothing starts; with 304 the app's LoadingActivity
		// starts, so 304 is the lowest version accepted.
		city.versionCode = 303;
		shadowOf(list.getPackageManager()).installPackage(city);
		sheet.findViewById(R.id.calrovan_share).performClick();
		assertEquals("夜都市版本过低，请升级后，再尝试分享夜都市好友",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(list).getNextStartedActivity());

		city.versionCode = 304;
		shadowOf(list.getPackageManager()).installPackage(city);
		openSheet(list).findViewById(R.id.calrovan_share).performClick();
		Intent launched = shadowOf(list).getNextStartedActivity();
		assertEquals("waco.calrovan.android.ui.activity.LoadingActivity", launched.getComponent().getClassName());
		// The bundle carries shop, price 398, product name, manager and id 514 as a list, plus an
		// Info string that begins with the id and name.
		Bundle shared = launched.getBundleExtra("ShareYdsFri");
		assertTrue(shared.getStringArrayList("InfoList").toString().startsWith("[星河汇KTV, 398, 毕业季套餐, 王经理, 514, http"));
		assertTrue(shared.getString("Info").startsWith("514;毕业季套餐;"));
	}

	@Test
	public void withoutTheShopsDataTheShareIsRefused() {
		SetTableOrderListActivity list = ProductScreens.openList();
		// Both the in-memory worker info and its saved copy are cleared, so the share has no shop
		// data to build from.
		UserSession.workerInfo = null;
		PreferenceHelper.saveString(AppConfig.appContext, "key_user_workerinfo", "");
		ProductScreens.row(list, 0).findViewById(R.id.btn_share).performClick();
		assertEquals("分享有误，请重试", Screens.latestToast());
		// No sheet opens at all.
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Taps the share button of the first row, 514, and returns the share sheet. */
	private static Dialog openSheet(SetTableOrderListActivity list) {
		ProductScreens.row(list, 0).findViewById(R.id.btn_share).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		return sheet;
	}

	private static String lastPost() {
		List<ShadowLog.LogItem> posts = ShadowLog.getLogsForTag("UMSocialService");
		// The last post under the tag; with none logged, get(-1) throws.
		return posts.get(posts.size() - 1).msg;
	}
}
