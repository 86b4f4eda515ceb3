/*
 * Exercises the add-product screen against the reset server with a logged-in session: typing a
 * name and prices, watching the deposit label, picking pictures through EditProductScreens, and
 * saving. A successful save must show a toast, finish the screen and start the items screen with
 * the new product in the productdeatil extra. The product is then read back through the edit
 * screen or the loader. Other tests walk the checks that stop a save, the eight-picture grid, a
 * save after the server forgets all sessions, and the discard dialog, whose draft returns when the
 * screen is opened again.
 */
package com.calrovan.orderpro.packagedetail;

import static com.calrovan.orderpro.packagedetail.EditProductScreens.cell;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.click;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.pickPicture;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.toast;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.type;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpro.bean.SetTableBean;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	private static AddpackageActivity openAdd() {
		// Built from an empty intent, so no product extras reach the screen.
		return Robolectric.buildActivity(AddpackageActivity.class, new Intent()).setup().get();
	}

	private static String deposit(AddpackageActivity add) {
		// Reads the deposit as the label shows it, with its unit or hint text.
		return ((TextView) add.findViewById(R.id.immed_count_deposit)).getText().toString();
	}

	@Test
	public void addsAProductWithItsPictureAndOpensItsItems() throws Exception {
		AddpackageActivity add = openAdd();
		assertTrue(Screens.texts(add).startsWith("返回\n新增商品\n保存\n"));
		type(add, R.id.shopname, "春日烧烤套餐");
		type(add, R.id.oprices, "300");
		type(add, R.id.nowprices, "188");
		// A current price of 188 must show a deposit of 50元.
		assertEquals("50元", deposit(add));
		cell(add, 0).performClick();
		// Tapping cell 0 opened the picker dialog; source 1 takes the gallery path.
		pickPicture(add, 1);
		// With one picture, cell 0 holds it and shows a delete button, while cell 1 is the add
		// cell and has none.
		assertEquals(View.VISIBLE, ((View) cell(add, 0).getParent()).findViewById(R.id.dele_btn).getVisibility());
		assertEquals(View.INVISIBLE, ((View) cell(add, 1).getParent()).findViewById(R.id.dele_btn).getVisibility());

		click(add, R.id.finish);
		// The save uploads before it moves on, so the test waits up to 15 seconds for the next
		// started intent.
		Intent next = Screens.nextIntent(add, 15000);
		toast("添加成功");
		assertTrue(add.isFinishing());
		SetTableBean added = (SetTableBean) next.getSerializableExtra("productdeatil");
		// The first product added after a reset is expected to get id 100000.
		assertEquals(100000, added.ProductID);
		EditIndentDetailActivity items = Robolectric.buildActivity(EditIndentDetailActivity.class, next).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(items).contains("逾期未到店订金不退"), 15000));

		SetTableeditActivity hub = EditProductScreens.hub(100000);
		// The edit screen shows the deposit as ￥50.0 where the add screen showed 50元; the two
		// cells are the one picture and the add cell.
		assertTrue(Screens.texts(hub), Screens.texts(hub).contains("春日烧烤套餐\n原价\n￥300\n现价\n￥188\n订金\n￥50.0\n"));
		assertEquals(2, cells(hub));
	}

	@Test
	public void refusesWhatTheCodeChecksBeforeUploading() throws Exception {
		AddpackageActivity add = openAdd();
		// The checks run in a fixed order: first picture, name, original price, current price,
		// current below original, then a price too large. Each click meets the next check in that
		// order.
		click(add, R.id.finish);
		toast("请添加首图");
		cell(add, 0).performClick();
		pickPicture(add, 0);
		// One picture plus the add cell.
		assertEquals(2, cells(add));
		click(add, R.id.finish);
		toast("请输入套餐名称");
		type(add, R.id.shopname, "烤全羊");
		// "000" is refused as a missing original price, the same as an empty field.
		type(add, R.id.oprices, "000");
		click(add, R.id.finish);
		toast("请输入套餐原价");
		type(add, R.id.oprices, "100");
		click(add, R.id.finish);
		toast("请输入套餐现价");
		type(add, R.id.nowprices, "120");
		click(add, R.id.finish);
		// 120 against an original price of 100 breaks the rule that the current price must be
		// lower.
		toast("商品现价必须小于原价");
		type(add, R.id.nowprices, "99999999999");
		click(add, R.id.finish);
		// The eleven-digit price is refused as incorrect.
		toast("请输入正确的价格");
		// No check let a save through: no screen was started and this one stays open.
		assertNull(shadowOf(add).getNextStartedActivity());
		assertFalse(add.isFinishing());
	}

	@Test
	public void depositFollowsThePriceAndTheModeAndAnExpiredSessionLogsInAgain() throws Exception {
		AddpackageActivity add = openAdd();
		type(add, R.id.nowprices, "5000");
		// 5000 gives 500元, and a zero current price brings back the hint text instead of an
		// amount.
		assertEquals("500元", deposit(add));
		type(add, R.id.nowprices, "00");
		assertEquals("按现价范围获取，自动计算", deposit(add));
		// Choosing radioButton3 clears radioButton1. In this mode 999 still shows 50元, but the
		// saved product's DepositPrice is 0.
		click(add, R.id.radioButton3);
		assertFalse(((RadioButton) add.findViewById(R.id.radioButton1)).isChecked());
		type(add, R.id.shopname, "烤全羊");
		type(add, R.id.oprices, "1288");
		type(add, R.id.nowprices, "999");
		assertEquals("50元", deposit(add));
		cell(add, 0).performClick();
		pickPicture(add, 1);
		// The server drops every session, so the save meets an expired session and must log in
		// again first; hence the longer 20-second wait.
		StubServer.forgetSessions();
		click(add, R.id.finish);
		Intent next = Screens.nextIntent(add, 20000);
		SetTableBean added = (SetTableBean) next.getSerializableExtra("productdeatil");
		toast("添加成功");
		assertEquals(0, added.DepositPrice, 0);
		// The product is read back from the server, to check that the name and the zero deposit
		// were stored and not only sent.
		SetTableBean stored = EditProductScreens.load(added.ProductID).getProductDetail();
		assertEquals("烤全羊", stored.ProductName);
		assertEquals(0, stored.DepositPrice, 0);
	}

	@Test
	public void holdsEightPicturesMarksTheFirstAndRemovesOne() throws Exception {
		AddpackageActivity add = openAdd();
		for (int i = 0; i < 8; i++) {
			// Each round taps the current add cell, which moves one place on after each picture.
			cell(add, i).performClick();
			pickPicture(add, 1);
		}
		// Eight pictures fill eight cells, so no add cell is left.
		assertEquals(8, cells(add));
		// Only the first cell carries the first_pic mark.
		assertEquals(View.VISIBLE, ((View) cell(add, 0).getParent()).findViewById(R.id.first_pic).getVisibility());
		assertEquals(View.INVISIBLE, ((View) cell(add, 1).getParent()).findViewById(R.id.first_pic).getVisibility());
		// Kept to check that deleting the first picture moves the rest forward in photoPaths.
		String second = add.photoPaths.get(1);
		((View) cell(add, 0).getParent()).findViewById(R.id.dele_btn).performClick();
		// Seven pictures plus the add cell that comes back still make eight cells, and the last
		// one, the add cell, has no delete button.
		assertEquals(8, cells(add));
		assertEquals(second, add.photoPaths.get(0));
		assertEquals(View.INVISIBLE, ((View) cell(add, 7).getParent()).findViewById(R.id.dele_btn).getVisibility());
	}

	@Test
	public void backWithChangesAsksAndTheDraftComesBack() {
		AddpackageActivity add = openAdd();
		type(add, R.id.shopname, "烤全羊");
		type(add, R.id.oprices, "300");
		click(add, R.id.mydetail_back_btn);
		// Back with a typed name and price asks before leaving, and 取消 keeps the screen open.
		assertEquals("是否放弃本次添加?", EditProductScreens.dialogMessage());
		EditProductScreens.answer("取消");
		assertFalse(add.isFinishing());
		// The hardware back key, sent through onKeyDown, brings up the same question; 确认 closes
		// the screen.
		add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		EditProductScreens.answer("确认");
		assertTrue(add.isFinishing());

		AddpackageActivity again = openAdd();
		// A new add screen shows the discarded name and original price again, so the draft is kept
		// after 确认.
		assertTrue(Screens.texts(again).contains("烤全羊\n原价（元）\n300\n"));
		click(again, R.id.mydetail_back_btn);
		// Back on the restored draft, with nothing typed since, leaves without asking.
		assertTrue(again.isFinishing());
	}
}
