/*
 * Holds steps that several account tests share. One opens 我 and follows the row a test names. One
 * logs in the seed's shopless member directly. One opens a review list, waits for its first page,
 * backs out and hands the result to the opener.
 */
package com.calrovan.orderpo.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpro.request.LoginFetcher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** The steps the account tests share: from 我 to a screen, and back with a review list's count. */
final class MeScreens {
	private MeScreens() {
	}

	/** Opens 我 and taps the row that opens the given screen. */
	static <T extends Activity> T openFromMe(int row, Class<T> screen) {
		UserDetailInfoActivity me = Robolectric.buildActivity(UserDetailInfoActivity.class).setup().get();
		me.findViewById(row).performClick();
		return Screens.follow(me, screen);
	}

	/** Logs in the seed's member, an account with no shop, no reviews and no violations. */
	static void loginWithNoShop() {
		LoginFetcher login = new LoginFetcher();
		// The flag passed false and the device id are passed as they stand.
		login.setLoginParams("member01", "654321", false, "test-device");
		assertEquals(0, Session.call(login));
	}

	/**
	 * Taps the row of 我 (or of the grade screen) that opens a review list, waits for its first
	 * page, leaves it, and hands its result back as Android would.
	 */
	static ServiceGradeActivity openAndReturn(Activity from, int row) {
		from.findViewById(row).performClick();
		// The request is peeked, not taken, so it is still there for Screens.follow, and kept so
		// the result can be delivered under the same intent.
		Intent asked = shadowOf(from).peekNextStartedActivityForResult().intent;
		ServiceGradeActivity list = Screens.follow(from, ServiceGradeActivity.class);
		// The footer reads no more data only after the first page is in.
		assertTrue(Screens.waitFor(() -> footer(list.listView).startsWith("无更多数据"), 15000));
		// The back button sets the list's result and closes it.
		list.findViewById(R.id.back_btn).performClick();
		shadowOf(from).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		return list;
	}

	/** What the footer under a paged list says: loading, or no more data. */
	static String footer(ListView list) {
		// The status text sits in the list's first footer view.
		View footer = shadowOf(list).getFooterViews().get(0);
		return ((TextView) footer.findViewById(R.id.status_text)).getText().toString();
	}
}
