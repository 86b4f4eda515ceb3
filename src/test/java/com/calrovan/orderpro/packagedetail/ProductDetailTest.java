/*
 * Tests the product detail screen, opened from the product list or straight from an intent with a
 * ProductID extra. It covers the detail's texts as the server holds them, the review and sale
 * states, and what happens when the product was deleted on the server first. Taking a product off
 * sale is followed back into the list, which gets the detail's result and must move the product to
 * the unpublished tab. ProductScreens opens and reads the list, and intent is also used by
 * GalleryTest.
 */
package com.calrovan.orderpro.packagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpro.packagedetail.api.DeleteProductTask;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

	@Before
	public void setUp() {
		ProductScreens.signIn();
	}

	@Test
	public void tappingARowShowsTheProductAsTheServerHoldsIt() {
		SetTableOrderListActivity list = ProductScreens.openList();
		// The list is scrolled to its end and then polled until product 501's row appears.
		ProductScreens.scrollToEnd(list);
		assertTrue(Screens.waitFor(() -> ProductScreens.position(list, 501) >= 0, 15000));
		ProductScreens.row(list, ProductScreens.position(list, 501)).findViewById(R.id.icon).performClick();
		// The icon click starts the detail for a result with request code 30, and the front click
		// below uses 40.
		assertEquals(30, shadowOf(list).getNextStartedActivityForResult().requestCode);
		SetTableDetailActivity detail = Screens.follow(list, SetTableDetailActivity.class);
		// Waiting for a pairing item makes sure the detail has loaded before the whole screen is
		// read.
		assertTrue(Screens.waitFor(() -> Screens.texts(detail).contains("百威啤酒"), 15000));
		String screen = Screens.texts(detail);
		assertTrue(screen, screen.startsWith("返回\n欢唱畅饮套餐A\n编辑\n"));
		assertTrue(screen, screen.contains("\n欢唱畅饮套餐A\n现价\n￥398\n原价\n￥588\n订金\n￥50.0\n已售\n21\n浏览\n356\n"));
		assertTrue(screen, screen.contains("\n审核\n已通过\n状态\n已上架\n下架\n"));
		assertTrue(screen, screen.contains("\n商品搭配\n百威啤酒\n12瓶\n果盘\n1份\n小吃拼盘\n2份\n"));
		assertTrue(screen, screen.endsWith("\n消费提醒\n请在预订时间内到店消费，逾期未到店订金不退\n周末请提前1小时预订\n"));
		assertEquals(3, GalleryTest.pictureCells(detail).size());
	}

	@Test
	public void showsReviewAndSaleStatesAndTheServersRefusal() {
		// 516 and 517 must show pending and refused reviews, both off sale with an 上架 button.
		assertTrue(open(516).contains("\n审核\n待审核\n状态\n已下架\n上架\n"));
		assertTrue(open(517).contains("\n审核\n未通过\n状态\n已下架\n上架\n"));
		// The product is deleted on the server first, so loading its detail must bring the 商品不存在
		// toast.
		DeleteProductTask delete = new DeleteProductTask();
		delete.setParams(515);
		assertEquals(0, Session.call(delete));
		Robolectric.buildActivity(SetTableDetailActivity.class, intent(515)).setup();
		assertTrue(Screens.waitFor(() -> "商品不存在".equals(Screens.latestToast()), 15000));
	}

	@Test
	public void takesAProductOffSaleAndBackAndTheListFollows() {
		SetTableOrderListActivity list = ProductScreens.openList();
		ProductScreens.row(list, 0).findViewById(R.id.front).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(40, opened.requestCode);
		// Row 0 of the list must be product 514.
		assertEquals(514, opened.intent.getIntExtra("ProductID", -1));
		SetTableDetailActivity detail = Screens.follow(list, SetTableDetailActivity.class);
		TextView shelf = (TextView) detail.findViewById(R.id.shelvesstate);
		Button sale = (Button) detail.findViewById(R.id.issale);
		assertTrue(Screens.waitFor(() -> "已上架".equals(shelf.getText().toString()), 15000));

		sale.performClick();
		assertTrue(Screens.waitFor(() -> "已下架".equals(shelf.getText().toString()), 15000));
		assertEquals("上架", sale.getText().toString());
		assertEquals("下架成功", Screens.latestToast());
		detail.finish();
		// The detail finishes and the list gets RESULT_CANCELED for its request. The list must
		// then hold ten items without 514.
		shadowOf(list).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
		assertTrue(Screens.waitFor(() -> list.adapter.getCount() == 10 && ProductScreens.position(list, 514) < 0, 15000));
		list.findViewById(R.id.unpub_radio).performClick();
		// On the unpublished tab, 514 must be at position 3.
		assertTrue(Screens.waitFor(() -> ProductScreens.position(list, 514) == 3, 15000));

		SetTableDetailActivity again = Robolectric.buildActivity(SetTableDetailActivity.class, intent(514)).setup().get();
		TextView shelfAgain = (TextView) again.findViewById(R.id.shelvesstate);
		assertTrue(Screens.waitFor(() -> "已下架".equals(shelfAgain.getText().toString()), 15000));
		again.findViewById(R.id.issale).performClick();
		assertTrue(Screens.waitFor(() -> "已上架".equals(shelfAgain.getText().toString()), 15000));
		assertEquals("上架成功", Screens.latestToast());
	}

	@Test
	public void aRefusedSaleChangeKeepsTheLabels() {
		SetTableDetailActivity detail = Robolectric.buildActivity(SetTableDetailActivity.class, intent(502)).setup().get();
		TextView shelf = (TextView) detail.findViewById(R.id.shelvesstate);
		assertTrue(Screens.waitFor(() -> "已上架".equals(shelf.getText().toString()), 15000));
		DeleteProductTask delete = new DeleteProductTask();
		delete.setParams(502);
		// The delete comes after the detail has loaded, so the later sale change fails on the
		// server and the labels must stay as they were.
		assertEquals(0, Session.call(delete));
		detail.findViewById(R.id.issale).performClick();
		assertTrue(Screens.waitFor(() -> "商品不存在".equals(Screens.latestToast()), 15000));
		assertEquals("已上架", shelf.getText().toString());
		assertEquals("下架", ((Button) detail.findViewById(R.id.issale)).getText().toString());
	}

	/** The intent the list builds for a product's detail. */
	static Intent intent(int productId) {
		return new Intent().putExtra("ProductID", productId);
	}

	private static String open(int productId) {
		SetTableDetailActivity detail = Robolectric.buildActivity(SetTableDetailActivity.class, intent(productId)).setup().get();
		// Waits for a ￥ as a sign that the prices have loaded, but reads the screen even if the
		// wait runs out, so a timeout shows up as a failed contains check.
		Screens.waitFor(() -> Screens.texts(detail).contains("￥"), 15000);
		return Screens.texts(detail);
	}
}
