/*
 * Drives the 我 screen, UserDetailInfoActivity, under Robolectric against StubServer. Each test
 * starts and resets the stub server and logs in before the activity is built, so the screen's
 * first load reaches a reset server with a session in place. The first test waits for that load
 * and checks the figures. It then books a consume code directly through Session.call and fires a
 * synthetic drag so the screen fetches again. The second test clicks rows and reads the intents
 * the shadow activity recorded, without starting those pages.
 */
package com.calrovan.orderpo.ui.activity.account;

import static org.junit.Assert.assertEquals;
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
import com.calrovan.orderpo.ui.activity.setting.SettingActivity;
import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;
import com.calrovan.orderpro.request.ConsumeCodeFetcher;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The 我 tab: the account from the server, pull to refresh, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
	private UserDetailInfoActivity me;

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
		// setup() runs create, start and resume, which is where the load begins, so the assertions
		// wait for its results instead of reading views at once.
		me = Robolectric.buildActivity(UserDetailInfoActivity.class).setup().get();
	}

	@Test
	public void showsTheAccountAndAPullReloadsIt() {
		TextView money = (TextView) me.findViewById(R.id.my_money_tv);
		// The balance reaching 5000 is the signal that the account has arrived; the other texts
		// are read only after it.
		assertTrue(Screens.waitFor(() -> "5000".equals(money.getText().toString()), 15000));
		String texts = Screens.texts(me);
		for (String shown : new String[] { "王经理", "DS:10086", "星河汇KTV", "好评率：66.7%", "2条", "4笔" }) {
			// A newline is appended to each expected text, so it must end a shown line: 2条 is not
			// satisfied by a longer text that only begins with it.
			assertTrue(shown + " in\n" + texts, texts.contains(shown + "\n"));
		}
		assertEquals("3", text(R.id.my_service_level_tv));
		assertEquals("2", text(R.id.good_eva_tv));
		assertEquals("1", text(R.id.bad_eva_tv));
		// Level type 1 is the diamond, shown as many times as the level.
		LinearLayout stars = (LinearLayout) me.findViewById(R.id.rating_ly);
		// Level 3 gives three icons; the last one, at index 2, must be the diamond drawable.
		assertEquals(3, stars.getChildCount());
		assertEquals(R.drawable.diamond_icon,
				shadowOf(((ImageView) stars.getChildAt(2)).getDrawable()).getCreatedFromResId());

		// A buyer's consume code books order 3015's deposit of 100 on the server; a pull shows it.
		ConsumeCodeFetcher consume = new ConsumeCodeFetcher();
		consume.setConsumeParams(3015, "24699756", 0, 0);
		assertEquals(consume.getErrorMessage(), 0, Session.call(consume));
		pull(me.findViewById(R.id.refresh_root));
		// The booked deposit raises the balance from 5000 to 5100 once the pull has fetched the
		// account again.
		assertTrue(Screens.waitFor(() -> "5100".equals(money.getText().toString()), 15000));
	}

	@Test
	public void opensTheHelpShopAndLevelPagesAndTheSettings() {
		assertWebPage(R.id.help_btn, "使用帮助", "http://i.service.example/Zt/STOrderStudio/index.html");
		assertWebPage(R.id.workshop_rly, "使用帮助", "http://i.service.example/Zt/STOrderUpShop/index.html");
		assertWebPage(R.id.level_rly, "现场经理等级", "http://i.service.example/Zt/LevelTypeInfo/index.html");
		me.findViewById(R.id.setting_btn).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(me).getNextStartedActivity().getComponent().getClassName());
	}

	private void assertWebPage(int row, String title, String url) {
		me.findViewById(row).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
		// page that its own click started.
		Intent page = shadowOf(me).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(title, page.getStringExtra("Title"));
		assertEquals(url, page.getStringExtra("mUrl"));
	}

	private String text(int id) {
		return ((TextView) me.findViewById(id)).getText().toString();
	}

	/** A finger put on the top of the page and drawn down by 400 pixels. */
	private static void pull(View view) {
		// All events share one down time t and are 50 ms apart: DOWN at y 10, MOVEs at 200 and
		// 410, UP at 410, all at x 100. Each event is recycled after the view has handled it.
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		int[] ys = { 10, 200, 410, 410 };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
