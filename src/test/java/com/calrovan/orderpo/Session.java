/*
 * Runs the three requests one after another, each through call on the main looper, and fails the
 * test at the first one whose handler code is not 0. The membership and shop requests are prepared
 * only after the login has answered. Then it writes the preference keys the login screen keeps, so
 * screens built later find a remembered user who has accepted the agreement.
 */
package com.calrovan.orderpo;

import static org.junit.Assert.assertEquals;

import com.calrovan.orderpo.ui.activity.account.GetPractitionerInfoRequest;
import com.calrovan.orderpro.request.BaseUserFetcher;
import com.calrovan.orderpro.request.LoginFetcher;
import com.calrovan.orderpro.request.PractitionerInfoFetcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;

/**
 * Logs the seed's shop keeper in through the app's own fetchers, the membership check included, and
 * keeps what the login screen keeps (account, password, the accepted seller agreement), for tests that begin behind the login.
 */
public final class Session {
	public static final String ACCOUNT = "shopkeeper";
	public static final String PASSWORD = "123456";

	private Session() {
	}

	public static void login() {
		login(ACCOUNT, PASSWORD);
	}

	/** The same for another shop keeper of the seed. */
	public static void login(String account, String password) {
		LoginFetcher login = new LoginFetcher();
		login.setLoginParams(account, password, false, "test-device");
		// The fetcher's error message becomes the assertion message, so a failure shows what the
		// fetcher reported.
		assertEquals(login.getErrorMessage(), 0, call(login));
		PractitionerInfoFetcher membership = new PractitionerInfoFetcher();
		membership.prepareParams();
		assertEquals(membership.getErrorMessage(), 0, call(membership));
		GetPractitionerInfoRequest shop = new GetPractitionerInfoRequest();
		shop.setSessionParams();
		assertEquals(shop.getErrorMessage(), 0, call(shop));
		PreferenceHelper.saveString(AppConfig.appContext, "account", account);
		PreferenceHelper.saveString(AppConfig.appContext, "password", password);
		PreferenceHelper.saveBoolean(AppConfig.appContext, "key_remember_pwd", true);
		// The agreement flag is stored per user: UID 10086 gives the key
		// 10086is_agree_seller_agreement, the same form LoadingActivityTest sets directly.
		PreferenceHelper.saveBoolean(AppConfig.appContext,
				UserSession.getCurrentUser().UID + "is_agree_seller_agreement", true);
	}

	/** Sends the fetcher's request and returns the code its handler got. */
	public static int call(BaseUserFetcher fetcher) {
		// A boxed Integer, so null means no answer yet; the array lets the handler write to it.
		final Integer[] what = new Integer[1];
		// The handler is bound to the main looper, which waitFor idles, so the message is handled
		// on the test thread.
		fetcher.request(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				what[0] = msg.what;
			}
		});
		Screens.waitFor(() -> what[0] != null, 20000);
		// Integer.MIN_VALUE means no answer within 20 s; it then fails the caller's comparison
		// with 0.
		return what[0] == null ? Integer.MIN_VALUE : what[0];
	}
}
