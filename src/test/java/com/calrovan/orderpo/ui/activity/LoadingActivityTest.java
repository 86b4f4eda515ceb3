/*
 * Each test starts from an answering server with its seed reloaded, builds LoadingActivity as a
 * launch would, and checks where it goes next. The tests use Screens to follow intents and read
 * dialogs, Session or LoginActivityTest to log in, and Umeng.serve to announce an update.
 */
package com.calrovan.orderpo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.Umeng;
import com.calrovan.orderpo.ui.activity.indent.IndentDetailActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;

/** The start: the splash hands on to the login or the main tabs; the "fromyds" bundle opens an order. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Before
	public void setUp() {
		StubServer.start();
		// reset restores the data but keeps sessions, so data changed by an earlier test does not
		// carry over.
		StubServer.reset();
	}

	@Test
	public void splashHandsOnToTheLoginWithoutSessionAndToTheTabsWithOne() {
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Screens.follow(splash, LoginActivity.class);

		// The session stored here is what the second splash finds.
		Session.login();
		splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Unlike follow, this does not build the main tabs; only the intent and the finishing
		// splash are checked.
		Intent next = Screens.nextIntent(splash, 5000);
		assertEquals(OrderproActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aForcedUpdateShowsTheRemindTextAndItsDownloadOpensThePackage() {
		// The served line isforceupdate=1 makes the splash pass forceupdate 1 to the login, which
		// then shows the update prompt.
		Umeng.serve("isforceupdate=1");
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		LoginActivity login = Screens.follow(splash, LoginActivity.class);
		assertEquals(1, login.getIntent().getIntExtra("forceupdate", 0));
		updatePrompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = Screens.nextIntent(login, 5000);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(new File(login.getFilesDir(), "orderpo-1.3.0.apk").getPath(), install.getData().getPath());
		// The second check makes sure the package file was actually written, not just named.
		assertTrue(new File(install.getData().getPath()).isFile());
	}

	/** The login screen's 新版本提示 with the remind text Umeng serves. */
	static AlertDialog updatePrompt() {
		AlertDialog prompt = Screens.dialog("新版本提示", 5000);
		// The message must match exactly, so the prompt shows the served remind text unchanged.
		assertEquals("新版本1.3.0已发布：订单列表更快，扫码核销更准。请更新后继续使用。", shadowOf(prompt).getMessage().toString());
		return prompt;
	}

	@Test
	public void fromYdsBundleOpensTheOrderOfTheSameShopKeeperOnly() {
		// Same key form that Session.login writes for a UID, set here before any login.
		PreferenceHelper.saveBoolean(AppConfig.appContext, "10086is_agree_seller_agreement", true);
		LoginActivity login = Screens.follow(fromYds(10086), LoginActivity.class);
		// Logging in on the screen reached through the bundle must then go on to the order itself.
		LoginActivityTest.login(login, Session.ACCOUNT, Session.PASSWORD);
		assertOpensTheOrder(Screens.nextIntent(login, 15000));
		// With the login now stored, a new splash for the same pracUid opens the order directly
		// within 1 s.
		assertOpensTheOrder(Screens.nextIntent(fromYds(10086), 1000));

		// pracUid 20001 differs from the keeper who is logged in, so the splash shows the mismatch
		// dialog instead.
		LoadingActivity other = fromYds(20001);
		// Read straight after setup with no waiting, so the dialog must already be shown during
		// setup.
		AlertDialog mismatch = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您登录的订单宝账号与星河汇账号不一致，无法查看订单，是否重新登录！",
				shadowOf(mismatch).getMessage().toString());
		// The negative answer only closes the splash; no other screen is checked for.
		mismatch.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(Screens.waitFor(other::isFinishing, 1000));

		other = fromYds(20001);
		// The positive answer leads to the login and clears the stored login, so restoreLogin
		// fails afterwards.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.follow(other, LoginActivity.class);
		assertFalse(UserSession.restoreLogin());
	}

	private static void assertOpensTheOrder(Intent next) {
		assertEquals(IndentDetailActivity.class.getName(), next.getComponent().getClassName());
		// The order id passes through unchanged from the bundle.
		assertEquals(3013, next.getIntExtra("ProductOrderID", 0));
	}

	private static LoadingActivity fromYds(int pracUid) {
		Bundle order = new Bundle();
		order.putInt("ProductOrderID", 3013);
		order.putInt("pracUid", pracUid);
		// The order data travels as one Bundle under the single extra fromyds, not as separate
		// extras.
		Intent intent = new Intent().putExtra("fromyds", order);
		return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
	}
}
