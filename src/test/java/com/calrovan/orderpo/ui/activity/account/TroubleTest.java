/*
 * Checks the violation list, TroubleListActivity, against the reset stub server. One test opens it
 * from 我 and checks that paging stops after a short page. The other logs in an account with no
 * shop and expects a refusal toast and the empty view.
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

import android.view.View;
import android.widget.AbsListView;

/** The violations from 我: the server's list, its last page, and the empty view. */
@RunWith(RobolectricTestRunner.class)
public class TroubleTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	@Test
	public void listsTheViolationsAndStopsAfterTheLastPage() {
		TroubleListActivity list = MeScreens.openFromMe(R.id.trouble_rly, TroubleListActivity.class);
		assertTrue(Screens.waitFor(() -> MeScreens.footer(list.listView).startsWith("无更多数据"), 15000));
		String texts = Screens.texts(list);
		// The time is matched only by its digit pattern, MM月dd日 HH:mm:ss, so the test holds at any
		// clock time.
		assertTrue(texts, texts.matches("(?s)返回\n违规记录\n商品图片与描述不符，审核未通过\n\\d\\d月\\d\\d日 \\d\\d:\\d\\d:\\d\\d\n"
				+ "订单DDB3022超时未确认\n.*"));
		// A short page was the last: a scroll that ends on the footer asks for no more.
		assertEquals(2, list.listView.getLastVisiblePosition());
		shadowOf(list.listView).getOnScrollListener().onScrollStateChanged(list.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(MeScreens.footer(list.listView).startsWith("无更多数据"));
		// pageIndex is still 2 after the idle scroll, which shows that no further page was
		// requested.
		assertEquals(2, list.troubleAdapter.pageIndex);
	}

	@Test
	public void showsTheRefusalAndTheEmptyViewToAnAccountWithNoShop() {
		MeScreens.loginWithNoShop();
		TroubleListActivity list = Robolectric.buildActivity(TroubleListActivity.class).setup().get();
		assertTrue(Screens.waitFor(() -> "您还未注册现场经理".equals(Screens.latestToast()), 15000));
		assertEquals(0, list.troubleAdapter.getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
	}
}
