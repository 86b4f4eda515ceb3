/*
 * Exercises the order list tab: paging on scroll, pull to refresh, the state filters, the
 * promotion pager and the reload after an opened order changes. openList starts the tab and waits
 * for the first page, which holds ten rows in the stub's data. scrollToEnd and pullDown imitate
 * the gestures closely enough for the list's own scroll and touch handling to react, so the screen
 * sends the same requests it would on a device. The last test links the list with
 * IndentDetailTest: it accepts an order in a detail opened from a row and hands the detail's
 * result back to the list.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;
import com.calrovan.orderpro.bean.OrderSummary;
import com.calrovan.orderpro.request.LoginFetcher;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Each test starts logged in on a freshly reset stub server, whose open orders make a first page
 * of ten and a second page of five.
 */
@RunWith(RobolectricTestRunner.class)
public class IndentListTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	/** The 订单 tab, started with the intent OrderproActivity's tab builds. */
	static IndentManagementActivity openList() {
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), IndentManagementActivity.class);
		IndentManagementActivity list = Robolectric.buildActivity(IndentManagementActivity.class, tab).setup().get();
		// listAdapter counts orders only, so any count above zero means the first page has
		// arrived.
		Screens.waitFor(() -> list.listAdapter.getCount() > 0, 15000);
		return list;
	}

	private static String footer(IndentManagementActivity list) {
		return ((TextView) list.findViewById(R.id.status_text)).getText().toString();
	}

	/** Scrolls the list to its end and lets it rest there, as a fling would. */
	private static void scrollToEnd(IndentManagementActivity list, int rowsAfter) {
		ListView rows = (ListView) list.findViewById(R.id.indent_mana_list);
		// The footer takes no selection: the last row comes to the top, the footer under it.
		rows.setSelection(rows.getCount() - 2);
		// Lets the layout settle before the idle state is reported, so the listener sees the last
		// row on screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The list loads its next page when scrolling comes to rest at the end, so the idle state
		// is reported by hand, as the end of a fling would report it.
		shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Screens.waitFor(() -> list.listAdapter.getCount() == rowsAfter, 15000);
	}

	/** Pulls the list down from its top and lets go. */
	private static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		// The pointer goes down at y 20 and drags to 400 in steps 50 ms apart, a 380-pixel pull
		// that the test expects to start a refresh.
		int[] ys = { 20, 60, 200, 400 };
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 100, ys[i], 0));
		}
		// Lifting at the pulled position releases the pull.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	@Test
	public void listsPagesAndRefreshesTheOpenOrders() {
		IndentManagementActivity list = openList();
		assertEquals(10, list.listAdapter.getCount());
		String texts = Screens.texts(list);
		assertTrue(texts, texts.contains("编号:DDB3001") && texts.contains("李先生") && texts.contains("订金预订"));

		scrollToEnd(list, 15);
		assertEquals(15, list.listAdapter.getCount());
		// Once all 15 orders are loaded, the footer switches to its no-more-data text.
		assertEquals("无更多数据，下拉刷新试试", footer(list));

		ListView rows = (ListView) list.findViewById(R.id.indent_mana_list);
		// The pull counts only from the top of the list, so the selection goes back to the first
		// row before it.
		rows.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		pullDown(list.findViewById(R.id.refresh_root));
		// The refresh replaces the list with the first ten rows again, and paging then works anew
		// up to 15.
		Screens.waitFor(() -> list.listAdapter.getCount() == 10, 15000);
		assertEquals(10, list.listAdapter.getCount());
		scrollToEnd(list, 15);
		assertEquals(15, list.listAdapter.getCount());
	}

	@Test
	public void aRefusedPageToastsAndItsFooterLoadsItAgain() {
		// Logs in as an account that the stub refuses for the order list, so the first page fails
		// with a toast, leaves the list empty and turns the footer into a tap-to-load prompt.
		LoginFetcher member = new LoginFetcher();
		member.setLoginParams("member01", "654321", false, "test-device");
		assertEquals(0, Session.call(member));
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), IndentManagementActivity.class);
		IndentManagementActivity list = Robolectric.buildActivity(IndentManagementActivity.class, tab).setup().get();
		Screens.waitFor(() -> "点击加载更多".equals(footer(list)), 15000);
		assertEquals("您还未注册现场经理，请重试。", Screens.latestToast());
		assertEquals(0, list.listAdapter.getCount());

		// Logs back in as the default account so that the footer's retry succeeds.
		Session.login();
		((View) list.findViewById(R.id.status_text).getParent()).performClick();
		Screens.waitFor(() -> list.listAdapter.getCount() == 10, 15000);
		assertEquals(10, list.listAdapter.getCount());
	}

	@Test
	public void filtersListTheCompletedAndTheClosedOrders() {
		IndentManagementActivity list = openList();
		// The done filter lists four orders ending with 3016, and the closed filter lists three
		// ending with 3022; in neither do the rows show their state label.
		list.findViewById(R.id.done_radio).performClick();
		Screens.waitFor(() -> list.listAdapter.getCount() == 4, 15000);
		String texts = Screens.texts(list);
		assertTrue(texts, texts.contains("编号:DDB3019") && !texts.contains("交易完成"));
		assertEquals("DDB3016", ((OrderSummary) list.listAdapter.getItem(3)).orderId);
		assertEquals("无更多数据，下拉刷新试试", footer(list));
		list.findViewById(R.id.close_radio).performClick();
		Screens.waitFor(() -> list.listAdapter.getCount() == 3, 15000);
		texts = Screens.texts(list);
		assertTrue(texts, texts.contains("编号:DDB3020") && !texts.contains("交易关闭"));
		assertEquals("DDB3022", ((OrderSummary) list.listAdapter.getItem(2)).orderId);
	}

	@Test
	public void bannerShowsTheServersBannersOpensItsPageAndCloses() {
		IndentManagementActivity list = openList();
		Screens.waitFor(() -> list.topView.isShown(), 15000);
		assertEquals(2, list.adPager.getAdapter().getCount());
		View first = list.adPager.getChildAt(0);
		assertEquals("新店入驻，首月免服务费", ((TextView) first.findViewById(R.id.title_textView)).getText().toString());
		first.performClick();
		// Waits up to a second for the banner's tap to start its page.
		Intent page = Screens.nextIntent(list, 1000);
		assertEquals(WebShowActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://i.service.example/hd/NewShop", page.getStringExtra("mUrl"));
		assertEquals("新店入驻，首月免服务费", page.getStringExtra("Title"));
		list.findViewById(R.id.shoptype_sc_close).performClick();
		assertFalse(list.topView.isShown());
	}

	@Test
	public void openedOrderChangedThereReloadsTheList() throws InterruptedException {
		IndentManagementActivity list = openList();
		ListView rows = (ListView) list.findViewById(R.id.indent_mana_list);
		// A row takes no tap within half a second of the last tap taken.
		Thread.sleep(500);
		// Opens the first row, an order still waiting for the seller, which the accept below
		// requires.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		IndentDetailActivity detail = Screens.follow(list, IndentDetailActivity.class);
		Screens.waitFor(() -> detail.delayTimeBean != null, 15000);
		detail.findViewById(R.id.accept_indent_btn).performClick();
		IndentDetailTest.answer("A12");
		Screens.waitFor(() -> detail.findViewById(R.id.consumecode_ly).isShown(), 15000);
		detail.findViewById(R.id.back_btn).performClick();

		// Hands the detail's result to the list by hand; the changed order returns 17, which makes
		// the list reload and show the row's new state.
		shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
		Screens.waitFor(() -> Screens.texts(list).contains("卖家已确认"), 15000);
		assertEquals("卖家已确认", ((TextView) rows.getChildAt(0).findViewById(R.id.order_state_tv)).getText().toString());
		// The reload replaces the rows, so the count stays at ten instead of growing.
		assertEquals(10, list.listAdapter.getCount());
	}
}
