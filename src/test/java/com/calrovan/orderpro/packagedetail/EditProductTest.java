/*
 * Checks the edit screen opened on product 501 of the reset server: what it shows, deleting
 * pairing and reminder rows by swiping them, and editing the name and prices in
 * EditProductActivity. Each change is checked twice, on the open screen and on a fresh edit screen
 * built from what the server now holds, so a change counts only if the server kept it. The edit
 * result is handed back with giveBack, and leaving an edited product asks first.
 */
package com.calrovan.orderpro.packagedetail;

import static com.calrovan.orderpro.packagedetail.EditProductScreens.answer;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.cells;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.click;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.dialogMessage;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.hub;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.toast;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class EditProductTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	private static View row(SetTableeditActivity hub, int list, int index) {
		// Rows are the direct children of the given list layout, collocation or remind.
		return ((LinearLayout) hub.findViewById(list)).getChildAt(index);
	}

	@Test
	public void editScreenShowsTheProductAndDeletesRowsOnTheServer() {
		SetTableeditActivity hub = hub(501);
		// A guide dialog shows as the edit screen opens and is dismissed before the rows are
		// touched.
		Dialog guide = ShadowDialog.getLatestDialog();
		assertTrue(guide.isShowing());
		guide.dismiss();
		// Three pictures plus the add cell.
		assertEquals(4, cells(hub));
		String shown = Screens.texts(hub);
		assertTrue(shown, shown.startsWith("返回\n欢唱畅饮套餐A\n完成\n"));
		assertTrue(shown, shown.contains("原价\n￥588\n现价\n￥398\n订金\n￥50.0\n"));
		assertTrue(shown, shown.contains("百威啤酒\n12瓶\n果盘\n1份\n小吃拼盘\n2份\n"));
		assertTrue(shown, shown.contains("逾期未到店订金不退\n周末请提前1小时预订\n"));

		View beer = row(hub, R.id.collocation, 0);
		// A swipe to the left must open the row's delete area.
		EditProductScreens.swipe(beer);
		assertEquals(View.VISIBLE, beer.findViewById(R.id.delete_ly).getVisibility());
		beer.findViewById(R.id.delete_btn).performClick();
		toast("删除成功");
		// The three pairing rows must drop to two once the server has confirmed the delete.
		assertEquals(2, ((LinearLayout) hub.findViewById(R.id.collocation)).getChildCount());
		// The first reminder stays closed after the same swipe, so it offers no delete.
		EditProductScreens.swipe(row(hub, R.id.remind, 0));
		assertEquals(View.INVISIBLE, row(hub, R.id.remind, 0).findViewById(R.id.delete_ly).getVisibility());
		View weekend = row(hub, R.id.remind, 1);
		EditProductScreens.swipe(weekend);
		weekend.findViewById(R.id.delete_btn).performClick();
		// The reminder delete is awaited by its row count, not by a toast.
		assertTrue(Screens.waitFor(() -> ((LinearLayout) hub.findViewById(R.id.remind)).getChildCount() == 1, 15000));

		View fruit = row(hub, R.id.collocation, 0);
		EditProductScreens.swipe(fruit);
		// A tap on an open row closes it; the main looper is run on by a second so the closing can
		// complete.
		fruit.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, fruit.findViewById(R.id.delete_ly).getVisibility());

		click(hub, R.id.mydetail_edit_btn);
		// The done button must finish the screen with result code 5000.
		assertEquals(5000, shadowOf(hub).getResultCode());
		assertTrue(hub.isFinishing());
		SetTableeditActivity again = hub(501);
		// Counts plain Dialog instances shown during the whole test: exactly one means the second
		// edit screen did not show the guide again.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass() == Dialog.class).count());
		shown = Screens.texts(again);
		// The fresh screen is built from the server's data, so the deleted rows must be gone from
		// it.
		assertFalse(shown, shown.contains("百威啤酒") || shown.contains("周末请提前1小时预订"));
	}

	@Test
	public void editsNameAndPricesThroughTheServer() {
		SetTableeditActivity hub = hub(501);
		click(hub, R.id.editmesage);
		EditProductActivity edit = EditProductScreens.open(hub, EditProductActivity.class);
		assertTrue(Screens.texts(edit), Screens.texts(edit).contains("修改商品\n保存\n商品名称\n欢唱畅饮套餐A\n原价（元）\n588\n现价（元）\n398\n订金\n50元\n"));
		type(edit, R.id.shopname, "欢唱畅饮套餐B");
		type(edit, R.id.oprices, "1288");
		type(edit, R.id.nowprices, "1000");
		// A current price of 1000 must show a deposit of 100元.
		assertEquals("100元", ((TextView) edit.findViewById(R.id.count)).getText().toString());
		click(edit, R.id.finish);
		toast("修改成功");
		// The edit screen receives the result as Android would deliver it and must then show the
		// new values; a fresh screen then shows what the server stored.
		EditProductScreens.giveBack(hub, edit);
		assertTrue(Screens.texts(hub).contains("欢唱畅饮套餐B\n原价\n￥1288\n现价\n￥1000\n订金\n￥100.0\n"));
		assertTrue(Screens.texts(hub(501)).contains("欢唱畅饮套餐B\n原价\n￥1288\n现价\n￥1000\n订金\n￥100.0\n"));
	}

	@Test
	public void productEditRefusesWhatTheCodeChecksAndAsksBeforeLeaving() {
		SetTableeditActivity hub = hub(501);
		click(hub, R.id.editmesage);
		EditProductActivity edit = EditProductScreens.open(hub, EditProductActivity.class);
		click(edit, R.id.mydetail_back_btn);
		// Back with no changes leaves without a dialog.
		assertTrue(edit.isFinishing());

		click(hub, R.id.editmesage);
		edit = EditProductScreens.open(hub, EditProductActivity.class);
		type(edit, R.id.shopname, "");
		click(edit, R.id.finish);
		toast("请输入套餐名称");
		type(edit, R.id.shopname, "欢唱");
		// "0" is refused like an empty original price.
		type(edit, R.id.oprices, "0");
		click(edit, R.id.finish);
		toast("请输入套餐原价");
		type(edit, R.id.oprices, "500");
		type(edit, R.id.nowprices, "");
		// An empty current price shows a 0元 deposit.
		assertEquals("0元", ((TextView) edit.findViewById(R.id.count)).getText().toString());
		click(edit, R.id.finish);
		toast("请输入套餐现价");
		type(edit, R.id.nowprices, "501");
		click(edit, R.id.finish);
		toast("商品现价必须小于原价");
		type(edit, R.id.nowprices, "99999999999");
		// The eleven-digit price still shows 500元 here, yet the save refuses it.
		assertEquals("500元", ((TextView) edit.findViewById(R.id.count)).getText().toString());
		click(edit, R.id.finish);
		toast("请输入正确的价格");
		click(edit, R.id.mydetail_back_btn);
		assertEquals("是否放弃本次编辑", dialogMessage());
		answer("确认");
		assertTrue(edit.isFinishing());
		// Nothing was saved, so the server still holds the old name.
		assertEquals("欢唱畅饮套餐A", EditProductScreens.load(501).getProductDetail().ProductName);
	}
}
