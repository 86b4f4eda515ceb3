/*
 * Tests the main tab screen after Session.login. It checks which activity each tab names, the back
 * and menu exits, key routing into a tab's content, the network and logout broadcasts, and the
 * update check. Robolectric keeps each tab's intent, so tab targets are read through
 * ShadowTabHost. Key presses reuse SellerAgreementActivityTest.press. Umeng.serve sets the update
 * check's answer before the activity is built, because the check runs during setup.
 */
package com.calrovan.orderpo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTabHost;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.Umeng;
import com.calrovan.orderpo.ui.activity.account.UserDetailInfoActivity;
import com.calrovan.orderpo.ui.activity.indent.IndentManagementActivity;
import com.calrovan.orderpro.packagedetail.SetTableOrderListActivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TabHost;
import waco.calrovan.android.data.UserSession;

/**
 * The main tabs. Robolectric's TabHost keeps each tab's intent and starts no tab activity, so the
 * tabs' own screens are tested by their areas.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderproActivityTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
		// currentTabTag is static, and a new screen reopens the tab it names, so resetting it
		// keeps one test's chosen tab from leaking into the next.
		OrderproActivity.currentTabTag = "order";
	}

	@Test
	public void showsTheThreeTabsAndReopensTheChosenOne() {
		OrderproActivity main = Robolectric.buildActivity(OrderproActivity.class).setup().get();
		// Screens.texts lists the visible texts line by line; here that is only the three tab
		// labels.
		assertEquals("订单\n商品\n我\n", Screens.texts(main));
		ShadowTabHost tabs = shadowOf(tabHost(main));
		assertEquals(IndentManagementActivity.class.getName(), screen(tabs, "order"));
		assertEquals(SetTableOrderListActivity.class.getName(), screen(tabs, "product"));
		assertEquals(UserDetailInfoActivity.class.getName(), screen(tabs, "myself"));
		assertEquals("order", tabHost(main).getCurrentTabTag());

		// Selecting index 2 records "myself", which the next instance then opens on.
		tabHost(main).setCurrentTab(2);
		main = Robolectric.buildActivity(OrderproActivity.class).setup().get();
		assertEquals("myself", tabHost(main).getCurrentTabTag());
	}

	@Test
	public void backTwiceAndTheExitSheetLeave() {
		OrderproActivity main = Robolectric.buildActivity(OrderproActivity.class).setup().get();
		// The first back press only shows the toast; the second, right after it, finishes the
		// screen.
		SellerAgreementActivityTest.press(main, KeyEvent.KEYCODE_BACK);
		assertEquals("再点一次退出", Screens.latestToast());
		assertFalse(main.isFinishing());
		SellerAgreementActivityTest.press(main, KeyEvent.KEYCODE_BACK);
		assertTrue(main.isFinishing());

		main = Robolectric.buildActivity(OrderproActivity.class).setup().get();
		// The menu key opens the exit sheet: cancel_v only closes it, while finish_out finishes
		// the activity.
		SellerAgreementActivityTest.press(main, KeyEvent.KEYCODE_MENU);
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.cancel_v).performClick();
		assertFalse(sheet.isShowing());
		assertFalse(main.isFinishing());
		SellerAgreementActivityTest.press(main, KeyEvent.KEYCODE_MENU);
		ShadowDialog.getLatestDialog().findViewById(R.id.finish_out).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void typingOnAKeyboardReachesTheTabsScreen() {
		OrderproActivity main = Robolectric.buildActivity(OrderproActivity.class).setup().get();
		// a tab's screen shows inside the tab content, where Android's tab host puts its window
		EditText field = new EditText(main);
		((FrameLayout) main.findViewById(android.R.id.tabcontent)).addView(field);
		// The field has to be laid out before it can take focus, and && keeps requestFocus from
		// running until the wait succeeds.
		assertTrue(Screens.waitFor(field::isLaidOut, 1000) && field.requestFocus());
		// The key goes to the main activity, which passes it on to the focused field, so the field
		// ends up reading "a".
		SellerAgreementActivityTest.press(main, KeyEvent.KEYCODE_A);
		assertEquals("a", field.getText().toString());
	}

	@Test
	public void logoutClosesTheTabsAndALostNetworkShowsTheNotice() {
		OrderproActivity main = Robolectric.buildActivity(OrderproActivity.class).setup().get();
		// A disconnected Wi-Fi NetworkInfo sent as the CONNECTIVITY_ACTION extra makes the
		// screen's receiver show the network alert.
		NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost));
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 1000));
		assertEquals("网络连接异常，请检查网络设置。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// The logout broadcast's action string finishes the tab screen.
		main.sendBroadcast(new Intent("COM.CALROVAN.ORDERPO.LOGOUT.BROADCAST"));
		assertTrue(Screens.waitFor(main::isFinishing, 1000));
	}

	@Test
	public void aForcedUpdateLogsOutToTheLoginsPrompt() {
		// The update answer is set to forced, so building the screen logs out and starts the login
		// screen with forceupdate=1.
		Umeng.serve("isforceupdate=1");
		OrderproActivity main = Robolectric.buildActivity(OrderproActivity.class).setup().get();
		LoginActivity login = Screens.follow(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		// restoreLogin returning false shows the stored session was cleared.
		assertFalse(UserSession.restoreLogin());
		assertEquals(1, login.getIntent().getIntExtra("forceupdate", 0));
		LoadingActivityTest.updatePrompt();
	}

	@Test
	public void thePlainCheckOnWifiOffersAPublishedVersion() {
		// The plain answer has no forced flag, and the update dialog appears only with a connected
		// Wi-Fi network set as active.
		Umeng.serve();
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Robolectric.buildActivity(OrderproActivity.class).setup();
		Screens.dialog("发现新版本", 5000);
	}

	private static TabHost tabHost(OrderproActivity main) {
		return main.findViewById(android.R.id.tabhost);
	}

	private static String screen(ShadowTabHost tabs, String tag) {
		// Shadow.extract gives the TabSpec's shadow, whose content intent names the tab's activity
		// class.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getSpecByTag(tag));
		return spec.getContentAsIntent().getComponent().getClassName();
	}
}
