/*
 * Tests the seller agreement shown after the first login: agreeing stores a flag and leads through
 * a guide picture to the tabs, disagreeing logs out to the login screen, and back pressed twice
 * leaves. setUp logs in and clears the flag before each test. The press helper is shared with
 * OrderproActivityTest for key events.
 */
package com.calrovan.orderpo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;

/** The seller agreement that a shop keeper sees after the first login. */
@RunWith(RobolectricTestRunner.class)
public class SellerAgreementActivityTest {
	/**
	 * The preference key that agreeing writes true; LoginActivityTest writes the same key to skip
	 * the agreement.
	 */
	private static final String AGREED = "10086is_agree_seller_agreement";

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
		// The flag is cleared so every test starts with the agreement not yet accepted.
		PreferenceHelper.saveBoolean(AppConfig.appContext, AGREED, false);
	}

	@Test
	public void agreeingShowsTheGuidePictureThenTheTabs() {
		SellerAgreementActivity agreement = Robolectric.buildActivity(SellerAgreementActivity.class).setup().get();
		assertTrue(Screens.texts(agreement).startsWith("卖家协议\n"));
		// Agreeing stores the flag at once, before the guide dialog is dismissed.
		agreement.findViewById(R.id.agree_agreement_ly).performClick();
		assertTrue(PreferenceHelper.getBoolean(agreement, AGREED, false));
		Dialog guide = ShadowDialog.getLatestDialog();
		assertTrue(guide.isShowing());
		((View) guide.findViewById(R.id.image).getParent()).performClick();
		Screens.follow(agreement, OrderproActivity.class);
	}

	@Test
	public void disagreeingLogsOutToTheLogin() {
		SellerAgreementActivity agreement = Robolectric.buildActivity(SellerAgreementActivity.class).setup().get();
		// Disagreeing ends the session as well as returning to the login screen.
		agreement.findViewById(R.id.disagree_agreement_ly).performClick();
		Screens.follow(agreement, LoginActivity.class);
		assertFalse(UserSession.restoreLogin());
	}

	@Test
	public void backTwiceLeaves() {
		SellerAgreementActivity agreement = Robolectric.buildActivity(SellerAgreementActivity.class).setup().get();
		press(agreement, KeyEvent.KEYCODE_BACK);
		assertEquals("再点一次退出", Screens.latestToast());
		assertFalse(agreement.isFinishing());
		press(agreement, KeyEvent.KEYCODE_BACK);
		assertTrue(agreement.isFinishing());
	}

	/**
	 * A full down-then-up pair is dispatched, like a real key press, so handlers acting on either
	 * edge are reached.
	 */
	static void press(android.app.Activity activity, int key) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
	}
}
