/*
 * Checks the turnover list, TurnoverActivity, built from completed orders on the reset stub
 * server. The first test reads the four seeded ones. The second completes six more through the
 * same requests the order screens send, so the first load fills one page of ten. It then scrolls
 * to the footer and checks that the next request adds nothing and the list stops.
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
import com.calrovan.orderpro.request.ConsumeCodeFetcher;
import com.calrovan.orderpro.request.ReservationTableFetcher;

import android.widget.AbsListView;

/** The turnover from 我: the completed orders with their amounts, page by page. */
@RunWith(RobolectricTestRunner.class)
public class TurnoverTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	@Test
	public void listsTheCompletedOrders() {
		TurnoverActivity list = MeScreens.openFromMe(R.id.all_turnover_ly, TurnoverActivity.class);
		assertTrue(Screens.waitFor(() -> MeScreens.footer(list.listView).startsWith("无更多数据"), 15000));
		String texts = Screens.texts(list);
		assertEquals(4, list.turnoverAdapter.getCount());
		// The order numbers fix the row order, 3019 above 3017; the order time is matched only up
		// to its four-digit year.
		assertTrue(texts, texts.matches("(?s)返回\n营业额\n生日派对套餐\n￥100\n订单编号:DDB3019\n交易完成\n订单时间:\\d{4}-.*"
				+ "洋酒套餐\n￥200\n订单编号:DDB3017\n.*"));
	}

	@Test
	public void aFullPageIsFollowedByTheNextOnAScrollToTheEnd() {
		// Six more orders completed by their consume codes make ten: one full page.
		int[] orders = { 3001, 3002, 3003, 3013, 3014, 3015 };
		String[] codes = { "62595010", "17031068", "71467115", "15827651", "70263698", "24699756" };
		// Orders and codes are paired by index. The first three are accepted first, with table
		// names A00, A01 and A02 from "A0" + i; the last three are consumed directly.
		for (int i = 0; i < orders.length; i++) {
			if (i < 3) {
				ReservationTableFetcher accept = new ReservationTableFetcher();
				accept.setReservationParams(orders[i], "A0" + i);
				assertEquals(0, Session.call(accept));
			}
			ConsumeCodeFetcher consume = new ConsumeCodeFetcher();
			consume.setConsumeParams(orders[i], codes[i], 0, 0);
			assertEquals(consume.getErrorMessage(), 0, Session.call(consume));
		}
		TurnoverActivity list = Robolectric.buildActivity(TurnoverActivity.class).setup().get();
		assertTrue(Screens.waitFor(() -> list.turnoverAdapter.getCount() == 10, 15000));
		assertTrue(list.turnoverAdapter.items.stream().anyMatch(order -> "DDB3015".equals(order.orderId)));
		// A full page leaves the footer reading 加载中..., which shows that more may follow.
		assertEquals("加载中...", MeScreens.footer(list.listView));

		// A finger's scroll down to the footer.
		assertTrue(Screens.waitFor(() -> {
			// Scrolls 200 pixels on each check until the footer, at position 10 after rows 0 to 9,
			// is laid out.
			list.listView.scrollListBy(200);
			return list.listView.getLastVisiblePosition() == 10;
		}, 5000));
		shadowOf(list.listView).getOnScrollListener().onScrollStateChanged(list.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(Screens.waitFor(() -> MeScreens.footer(list.listView).startsWith("无更多数据"), 15000));
		assertEquals(10, list.turnoverAdapter.getCount());
		// The count stays at 10 while pageIndex moves to 3, so one more page was fetched and added
		// no rows.
		assertEquals(3, list.turnoverAdapter.pageIndex);
	}
}
