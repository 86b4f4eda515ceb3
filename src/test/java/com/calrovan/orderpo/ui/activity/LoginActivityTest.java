/*
 * Drives the login screen under Robolectric against the stub server, and shows where each attempt
 * ends: the seller agreement, the tabs, or a refusal toast. Each test starts and resets the server
 * first. The login helper fills both fields and taps the button. The caller then either follows
 * the activity that was started or reads the latest toast. The first test shows that a successful
 * login leaves the account and password behind, so a fresh screen opens with them filled in. The
 * clear-button test seeds those remembered entries itself, before the screen is built.
 */
package com.calrovan.orderpo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;

/** Logging in on the login screen: its checks, the server's refusals and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		// The server is started before it is reset, so every test begins from the server's reset
		// state and not from whatever an earlier test left behind.
		StubServer.start();
		StubServer.reset();
	}

	@Test
	public void logsInToTheAgreementFirstThenToTheTabsWithTheRememberedAccount() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, Session.ACCOUNT, Session.PASSWORD);
		Screens.follow(login, SellerAgreementActivity.class);

		// What agreeing to the seller agreement keeps.
		PreferenceHelper.saveBoolean(AppConfig.appContext, "10086is_agree_seller_agreement", true);
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(Session.ACCOUNT, text(login, R.id.username));
		assertEquals(Session.PASSWORD, text(login, R.id.pwd));
		// Nothing is typed here: the click sends the values the new screen filled in from the
		// first login.
		login.findViewById(R.id.login).performClick();
		Screens.follow(login, OrderproActivity.class);
	}

	@Test
	public void emptyFieldsWrongPasswordAndNoShopKeeperEndInTheirMessages() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, "", "");
		// An empty account is refused before the password is looked at.
		assertEquals("账号不能为空。", Screens.latestToast());
		// A password of only a space gets the same refusal as an empty one.
		login(login, Session.ACCOUNT, " ");
		assertEquals("密码不能为空。", Screens.latestToast());

		login(login, Session.ACCOUNT, "000000");
		// The server's refusal arrives asynchronously, so the test polls for the toast for up to
		// 15 s instead of reading it once.
		assertTrue(Screens.waitFor(() -> "账号或密码错误".equals(Screens.latestToast()), 15000));
		// member01 logs in with a correct password but has no shop, so the server refuses it with
		// its own message.
		login(login, "member01", "654321");
		assertTrue(Screens.waitFor(() -> "您还未注册星河汇现场经理，请先注册".equals(Screens.latestToast()), 15000));
		// Neither refusal started any activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void clearButtonsBlankTheirFieldAndTheRememberedValue() {
		// The remembered account, password and remember flag are stored before the screen is
		// built, so it opens with both fields filled.
		PreferenceHelper.saveString(AppConfig.appContext, "account", Session.ACCOUNT);
		PreferenceHelper.saveString(AppConfig.appContext, "password", Session.PASSWORD);
		PreferenceHelper.saveBoolean(AppConfig.appContext, "key_remember_pwd", true);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		for (int[] pair : new int[][] { { R.id.username, R.id.account_clear_button }, { R.id.pwd, R.id.pwd_clear_button } }) {
			EditText field = login.findViewById(pair[0]);
			View clear = login.findViewById(pair[1]);
			// Appending a character changes the text, and that change is what makes the field's
			// clear button visible.
			field.setText(field.getText() + "1");
			assertEquals(View.VISIBLE, clear.getVisibility());
			clear.performClick();
			assertEquals("", field.getText().toString());
			assertEquals(View.INVISIBLE, clear.getVisibility());
		}
		// Clearing also blanks the stored value: it becomes "", not the null default that a
		// missing key would return.
		assertEquals("", PreferenceHelper.getString(login, "account", null));
		assertEquals("", PreferenceHelper.getString(login, "password", null));
	}

	/**
	 * Package-visible so other tests can reuse it; it only types and clicks, and each caller
	 * checks the outcome.
	 */
	static void login(LoginActivity login, String account, String password) {
		((EditText) login.findViewById(R.id.username)).setText(account);
		((EditText) login.findViewById(R.id.pwd)).setText(password);
		login.findViewById(R.id.login).performClick();
	}

	private static String text(LoginActivity login, int id) {
		return ((EditText) login.findViewById(id)).getText().toString();
	}
}
