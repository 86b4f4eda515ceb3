/*
 * Drives the order detail screen through each order state and through accepting and rejecting, and
 * holds the helpers that the other detail tests import. openDetail builds the screen with the same
 * ProductOrderID extra the list sends, then waits for delayTimeBean to be set, which the tests
 * treat as the sign that loading has finished. text and shown read views, and answer fills in the
 * dialog that accept and reject raise. Every test starts from a reset stub server, where orders
 * 3001 to 3004 wait for the seller, 3013 is confirmed, 3016 is completed and 3020 is closed.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The order's detail as its state decides, accepting and rejecting it. */
@RunWith(RobolectricTestRunner.class)
public class IndentDetailTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	/** The detail screen, started with the intent the order list builds. */
	static IndentDetailActivity openDetail(int productOrderId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndentDetailActivity.class);
		intent.putExtra("ProductOrderID", productOrderId);
		IndentDetailActivity detail = Robolectric.buildActivity(IndentDetailActivity.class, intent).setup().get();
		// delayTimeBean turning non-null is the mark that loading is done; the boolean from
		// waitFor is ignored here, so a load that never finishes shows up in the checks that
		// follow.
		Screens.waitFor(() -> detail.delayTimeBean != null, 15000);
		return detail;
	}

	static String text(IndentDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	static boolean shown(IndentDetailActivity detail, int id) {
		// isShown also requires every ancestor to be visible, so a view inside a hidden section
		// counts as not shown.
		return detail.findViewById(id).isShown();
	}

	/** Types into the dialog's text field and confirms it. */
	static void answer(String typed) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(typed);
		// Confirming sends the accept or reject with the typed text; when the text is empty the
		// screen shows the defaults that the accept and reject tests check.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void showsEachStateWithTheBuyerItemsAndPrices() {
		IndentDetailActivity waiting = openDetail(3001);
		assertEquals("订单详情", text(waiting, R.id.title));
		assertTrue(shown(waiting, R.id.accept_indent_btn) && shown(waiting, R.id.disaccept_indent_btn));
		assertTrue(!shown(waiting, R.id.consumecode_ly) && !shown(waiting, R.id.close_ly));
		assertEquals("信用良好", text(waiting, R.id.weiyue));
		assertEquals("李先生", text(waiting, R.id.buyer_name_tv));
		assertEquals(2, ((LinearLayout) waiting.findViewById(R.id.rating_ly)).getChildCount());
		String texts = Screens.texts(waiting);
		assertTrue(texts, texts.contains("百威啤酒\n12瓶\n果盘\n1份\n小吃拼盘\n2份"));
		assertEquals("￥398/", text(waiting, R.id.pre_price_tv));
		assertEquals("￥588", text(waiting, R.id.ori_price_tv));
		assertEquals("已付订金: 50元", text(waiting, R.id.lefttext));
		// 398 minus the 50 already paid gives the 348 shown as the difference.
		assertEquals("￥348", text(waiting, R.id.compenstate_price_diff_tv));
		assertEquals("DDB3001", text(waiting, R.id.indent_id_tv));

		IndentDetailActivity confirmed = openDetail(3013);
		assertTrue(shown(confirmed, R.id.consumecode_ly) && !shown(confirmed, R.id.confirm_indent_ly));
		assertEquals("A08", text(confirmed, R.id.reserved_table_tv));

		IndentDetailActivity completed = openDetail(3016);
		assertTrue(shown(completed, R.id.compete_ly) && !shown(completed, R.id.consumecode_ly));
		assertEquals("79135803", text(completed, R.id.consumercode));
		assertEquals("买家已到店消费", text(completed, R.id.finish_info_tv));

		IndentDetailActivity closed = openDetail(3020);
		assertTrue(shown(closed, R.id.close_ly) && !shown(closed, R.id.confirm_indent_ly));
		assertEquals("买家取消订单", text(closed, R.id.closeseaon));
		assertEquals("等级：暂无等级", text(closed, R.id.buyer_tel_tv));
		// Order 3010 has no deposit paid, and the same label then reads without an amount.
		assertEquals("未付订金", text(openDetail(3010), R.id.lefttext));
	}

	@Test
	public void aReturnToTheDetailListsEachItemOnce() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndentDetailActivity.class);
		ActivityController<IndentDetailActivity> screen = Robolectric.buildActivity(IndentDetailActivity.class,
				intent.putExtra("ProductOrderID", 3001)).setup();
		IndentDetailActivity detail = screen.get();
		assertTrue(Screens.waitFor(() -> detail.delayTimeBean != null, 15000));
		// Clearing the bean lets the second wait detect the reload that the restart below sets
		// off.
		detail.delayTimeBean = null;
		// back from the complaint page: the screen loads the order again
		screen.pause().stop().restart().start().resume();
		assertTrue(Screens.waitFor(() -> detail.delayTimeBean != null, 15000));
		// Order 3001 has three items, so three rows after the reload show that the reload replaces
		// the rows and does not append to them.
		assertEquals(3, ((LinearLayout) detail.findViewById(R.id.order_detail_list)).getChildCount());
	}

	@Test
	public void acceptWithoutATableConfirmsTheOrderForOnSiteSeating() {
		IndentDetailActivity detail = openDetail(3002);
		detail.findViewById(R.id.accept_indent_btn).performClick();
		// With no table typed, the order is confirmed for on-site seating, which is checked here
		// and again after reopening.
		answer("");
		Screens.waitFor(() -> shown(detail, R.id.consumecode_ly), 15000);
		assertEquals("现场安排", text(detail, R.id.reserved_table_tv));
		assertTrue(!shown(detail, R.id.confirm_indent_ly));
		detail.findViewById(R.id.back_btn).performClick();
		// The detail hands back 17 after it changed the order and 0 when nothing changed, as the
		// last test shows; the list test relies on this to reload.
		assertEquals(17, shadowOf(detail).getResultCode());
		assertTrue(detail.isFinishing());

		IndentDetailActivity again = openDetail(3002);
		assertTrue(shown(again, R.id.consumecode_ly));
		assertEquals("现场安排", text(again, R.id.reserved_table_tv));
	}

	@Test
	public void rejectClosesTheOrderWithTheReason() {
		IndentDetailActivity detail = openDetail(3003);
		detail.findViewById(R.id.disaccept_indent_btn).performClick();
		answer("今晚包厢已满");
		Screens.waitFor(() -> shown(detail, R.id.close_ly), 15000);
		assertEquals("今晚包厢已满", text(detail, R.id.closeseaon));
		assertTrue(!shown(detail, R.id.confirm_indent_ly));
		detail.findViewById(R.id.back_btn).performClick();
		assertEquals(17, shadowOf(detail).getResultCode());
	}

	@Test
	public void anOrderChangedMeanwhileIsRefused() {
		IndentDetailActivity first = openDetail(3004);
		// Two screens are opened on one order: the first rejects it, so the second one's accept
		// reaches an order that has already changed.
		IndentDetailActivity second = openDetail(3004);
		first.findViewById(R.id.disaccept_indent_btn).performClick();
		answer("");
		Screens.waitFor(() -> shown(first, R.id.close_ly), 15000);
		// With no reason typed, the closed order shows the screen's default reason.
		assertEquals("卖家未说明拒绝原因", text(first, R.id.closeseaon));

		second.findViewById(R.id.accept_indent_btn).performClick();
		answer("A12");
		Screens.waitFor(() -> "订单状态已变更，请刷新后重试".equals(Screens.latestToast()), 15000);
		assertEquals("订单状态已变更，请刷新后重试", Screens.latestToast());
		// The refused accept leaves the second screen as it was and its result at 0.
		assertTrue(shown(second, R.id.confirm_indent_ly) && !shown(second, R.id.consumecode_ly));
		second.findViewById(R.id.back_btn).performClick();
		assertEquals(0, shadowOf(second).getResultCode());
	}
}
