/*
 * Robolectric tests of the product list: its on-sale and off-sale filters, paging by scrolling to
 * the footer, and pull-to-refresh. They also cover the add button's checks and deleting from a
 * row's swiped back view. Each test signs in through ProductScreens, opens the list and waits for
 * its first page. Some tests first change the server directly with a task run through
 * Session.call, expecting 0, and then make the list reload. The footer text tells whether more can
 * be loaded, nothing is left, or a failed page can be tapped to try again.
 */
package com.calrovan.orderpro.packagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.Umeng;
import com.calrovan.orderpro.packagedetail.api.DeleteProductTask;
import com.calrovan.orderpro.packagedetail.api.SetTableProductStatusTask;
import com.calrovan.orderpro.request.LoginFetcher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

	@Before
	public void setUp() {
		ProductScreens.signIn();
	}

	@Test
	public void listsBothFiltersPageByPageAndReloadsOnAPull() {
		SetTableOrderListActivity list = ProductScreens.openList();
		// The first page holds ten products; the on-sale filter has fourteen, so a second page
		// remains.
		assertEquals(10, list.adapter.getCount());
		String page = Screens.texts(list);
		// Row texts run name, sold count, preferential price, original price; 514 then shows 分享,
		// while the pending cocktail product shows 已上架 and 待审核 instead.
		assertTrue(page, page.contains("毕业季套餐\n已售：2件\n￥ 398 /\n￥528\n分享\n"));
		assertTrue(page, page.contains("鸡尾酒套餐\n已售：0件\n￥ 368 /\n￥468\n已上架\n待审核\n"));
		TextView original = (TextView) ProductScreens.row(list, 0).findViewById(R.id.OriginalPrice);
		// The original price is drawn struck through.
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

		// Reaching the footer loads page two: 10 + 4 = 14 rows.
		ProductScreens.scrollToEnd(list);
		assertTrue(Screens.waitFor(() -> list.adapter.getCount() == 14, 15000));
		// A second scroll to the end finds nothing more; the footer says so and the count stays
		// 14.
		ProductScreens.scrollToEnd(list);
		assertTrue(Screens.texts(list).endsWith("无更多数据，下拉刷新试试\n"));
		assertEquals(14, list.adapter.getCount());

		// 514 is taken off sale on the server without the list knowing, so only a refresh can show
		// the change.
		SetTableProductStatusTask offSale = new SetTableProductStatusTask();
		offSale.setParams("N", 514);
		assertEquals(0, Session.call(offSale));
		pull(list);
		// After the pull the list restarts from page one: ten rows without 514 and no refreshing
		// text; page two then brings 13, one fewer than before.
		assertTrue(Screens.waitFor(() -> list.adapter.getCount() == 10 && ProductScreens.position(list, 514) < 0, 15000));
		assertFalse(Screens.texts(list).contains("正在刷新"));
		ProductScreens.scrollToEnd(list);
		assertTrue(Screens.waitFor(() -> list.adapter.getCount() == 13, 15000));

		// The off-sale filter shows the three seeded off-sale products plus 514, 4 rows, and none
		// of them has the share button.
		list.findViewById(R.id.unpub_radio).performClick();
		assertTrue(Screens.waitFor(() -> list.adapter.getCount() == 4, 15000));
		page = Screens.texts(list);
		assertTrue(page, page.contains("豪华至尊套餐\n已售：0件\n￥ 1888 /\n￥2888\n未上架\n未审核\n"));
		assertTrue(page, page.contains("周末狂欢套餐\n已售：0件\n￥ 588 /\n￥788\n未上架\n待审核\n"));
		assertTrue(page, page.contains("冬日火锅套餐\n已售：3件\n￥ 238 /\n￥328\n未上架\n审核通过\n"));
		assertFalse(page.contains("分享"));
	}

	@Test
	public void anEmptyPageSaysSoAndAFailedPageLoadsAgainOnATap() {
		// Putting 515 to 517 on sale leaves the off-sale filter empty, as the checks below expect.
		for (int id = 515; id <= 517; id++) {
			SetTableProductStatusTask onSale = new SetTableProductStatusTask();
			onSale.setParams("Y", id);
			assertEquals(0, Session.call(onSale));
		}
		SetTableOrderListActivity list = ProductScreens.openList();
		list.findViewById(R.id.unpub_radio).performClick();
		// An empty page toasts 没有更多数据, leaves the adapter at 0 and shows the no-more footer.
		assertTrue(Screens.waitFor(() -> "没有更多数据".equals(Screens.latestToast()), 15000));
		assertEquals(0, list.adapter.getCount());
		assertTrue(Screens.texts(list).endsWith("无更多数据，下拉刷新试试\n"));

		// A member's session may not see the shop's products: the page fails and the footer offers it again.
		LoginFetcher member = new LoginFetcher();
		member.setLoginParams("member01", "654321", false, "test-device");
		assertEquals(0, Session.call(member));
		// Switching filters requests a new page under the member's session; it fails and the
		// footer turns to 点击加载更多.
		list.findViewById(R.id.pub_radio).performClick();
		assertTrue(Screens.waitFor(() -> "您还未注册现场经理".equals(Screens.latestToast()), 15000));
		TextView footer = (TextView) list.findViewById(R.id.status_text);
		assertEquals("点击加载更多", footer.getText().toString());
		// The manager signs in again before the tap, so the retry succeeds and fills page one with
		// ten rows.
		Session.login();
		((View) footer.getParent()).performClick();
		assertTrue(Screens.waitFor(() -> list.adapter.getCount() == 10, 15000));
	}

	@Test
	public void theAddButtonOpensTheFormBelowTheLimitAndTheLimitDialogAtIt() throws Exception {
		SetTableOrderListActivity list = ProductScreens.openList();
		// Below the limit the add button starts AddpackageActivity for a result with request code
		// 90.
		list.findViewById(R.id.addpackage).performClick();
		ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(AddpackageActivity.class.getName(), form.intent.getComponent().getClassName());
		assertEquals(90, form.requestCode);

		// Eight new products wait for review beside 513 and 516: ten, the publish limit.
		File picture = File.createTempFile("product", ".jpg");
		// Each add sends the path of this three-byte file as its one picture; the names run 新品0 to
		// 新品7.
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		for (int i = 0; i < 8; i++) {
			AddProductTask add = new AddProductTask();
			add.setProductParams(Collections.singletonList(picture.getPath()), "新品" + i, "100", "80", 10.0);
			assertEquals(0, Session.call(add));
		}
		pull(list);
		// The pull makes the list count pending products again into the static
		// pendingProductCount, which must reach 10 before the button is tried.
		assertTrue(Screens.waitFor(() -> SetTableOrderListActivity.pendingProductCount == 10, 15000));
		list.findViewById(R.id.addpackage).performClick();
		// At the limit the add button shows a dialog instead of the form.
		AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(limit).getMessage().toString().startsWith("友情提醒：您发布的商品已超过10个"));
		limit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the queued dismissal before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(limit.isShowing());
		// Null here means no activity for a result was started.
		assertNull(shadowOf(list).getNextStartedActivityForResult());
	}

	@Test
	public void aShopKeeperWithPublishFlagNSeesTheNoticeFirst() {
		// manager02 has the publish flag N, so the add button shows a notice before any form.
		Session.login("manager02", "123456");
		SetTableOrderListActivity list = ProductScreens.openList();
		list.findViewById(R.id.addpackage).performClick();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		// Without served notice text the dialog shows the failure message, and its positive button
		// 取消新增 closes it without opening the form.
		assertEquals("获取提示失败！", shadowOf(notice).getMessage().toString());
		assertEquals("取消新增", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(notice.isShowing());
		assertNull(shadowOf(list).getNextStartedActivityForResult());

		// With the notice text that Umeng serves
		Umeng.serve();
		// A new list is opened after Umeng.serve(); its notice shows the served text, and the
		// negative button 继续新增 goes on to the form with request code 90.
		list = ProductScreens.openList();
		list.findViewById(R.id.addpackage).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新增的商品需审核通过后才会上架，确定要继续新增吗？", shadowOf(again).getMessage().toString());
		assertEquals("继续新增", again.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(AddpackageActivity.class.getName(), form.intent.getComponent().getClassName());
		assertEquals(90, form.requestCode);
	}

	@Test
	public void deletingFromARowsBackViewRemovesTheProduct() {
		SetTableOrderListActivity list = ProductScreens.openList();
		View row = ProductScreens.row(list, 0);
		// Row 0 is 514, and its delete button sits on the back view that the swipe uncovers.
		swipeOpen(list, row);
		row.findViewById(R.id.delete_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除本商品", shadowOf(confirm).getMessage().toString());
		// Confirming removes 514: ten rows become nine.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(() -> list.adapter.getCount() == 9, 15000));
		assertEquals(-1, ProductScreens.position(list, 514));
		assertFalse(Screens.texts(list).contains("毕业季套餐"));
		// The row now at position 0 is closed again, with its front view back at translation 0.
		assertEquals(0f, ProductScreens.row(list, 0).findViewById(R.id.front).getTranslationX(), 0f);

		// A pull reloads from the server: page one is full at ten again, still without 514.
		pull(list);
		assertTrue(Screens.waitFor(() -> list.adapter.getCount() == 10, 15000));
		assertEquals(-1, ProductScreens.position(list, 514));
	}

	@Test
	public void aCancelledOrRefusedDeleteKeepsTheRow() {
		SetTableOrderListActivity list = ProductScreens.openList();
		ProductScreens.row(list, 0).findViewById(R.id.delete_btn).performClick();
		// A cancelled confirmation leaves the list untouched.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// 513 is deleted on the server while its row stays on screen.
		DeleteProductTask elsewhere = new DeleteProductTask();
		elsewhere.setParams(513);
		assertEquals(0, Session.call(elsewhere));
		// Clearing toasts first makes the next check see only the failure from this delete.
		ShadowToast.reset();
		ProductScreens.row(list, 1).findViewById(R.id.delete_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(() -> "商品不存在".equals(Screens.latestToast()), 15000));
		// The refused delete changes nothing: ten rows, with 514 at 0 and 513 at 1.
		assertEquals(10, list.adapter.getCount());
		assertEquals(0, ProductScreens.position(list, 514));
		assertEquals(1, ProductScreens.position(list, 513));
	}

	/** Scrolls the list to its top and pulls it down until it refreshes. */
	static void pull(SetTableOrderListActivity list) {
		ListView listView = ProductScreens.listView(list);
		// Scrolls up a screen at a time until the list cannot move further, so the pull starts
		// with the first row at the top.
		while (listView.canScrollVertically(-1)) {
			listView.scrollListBy(-listView.getHeight());
		}
		View root = list.findViewById(R.id.refresh_root);
		long now = SystemClock.uptimeMillis();
		// ys has three heights for four events: Math.min(i, 2) maps indices 0 to 3 onto 10, 60,
		// 400, 400, so the touch goes down at 10, drags to 400 and lifts there.
		int[] ys = { 10, 60, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			// Every event carries the same time and x 100; only the action and y change.
			root.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[Math.min(i, 2)], 0));
		}
	}

	/** Swipes a row to the left, which opens its back view. */
	static void swipeOpen(SetTableOrderListActivity list, View row) {
		View listView = ProductScreens.listView(list);
		long now = SystemClock.uptimeMillis();
		// Events go to the list view at the row's vertical middle, so the list can tell which row
		// is dragged.
		float y = row.getTop() + row.getHeight() / 2f;
		// The x values drag from 300 to 50, a 250-pixel move left, and lift at 50.
		int[] xs = { 300, 250, 50, 50 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			listView.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], xs[i], y, 0));
		}
		// A negative translation of the front view shows the back view is uncovered.
		assertTrue(row.findViewById(R.id.front).getTranslationX() < 0);
	}
}
