/*
 * Robolectric tests of a product's items and consumption reminders. They drive both the items
 * screen reached while adding a product and the edit hub of an existing product. Each test types
 * into the screens through the EditProductScreens helpers. It then checks what the server kept by
 * reopening the hub or loading the product. The items screen always starts with one default
 * reminder row that cannot be removed or edited, and added rows follow it. A save ends with a
 * question whether to put the product on sale, and the answer decides whether IsSale is stored as
 * Y or N.
 */
package com.calrovan.orderpro.packagedetail;

import static com.calrovan.orderpro.packagedetail.EditProductScreens.answer;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.click;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.dialogMessage;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.giveBack;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.open;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.slowClick;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.toast;
import static com.calrovan.orderpro.packagedetail.EditProductScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpro.bean.SetTableBean;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

@RunWith(RobolectricTestRunner.class)
public class ProductItemsTest {

	@Before
	public void setUp() {
		// The server is started, then reset, then signed into, so every test begins on the same
		// seed data rather than on what an earlier test changed.
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	/** The items screen for the seed's off-sale product 515, as the add screen opens it. */
	private static EditIndentDetailActivity openItems() {
		// These fields match product 515 as the list shows it (238 preferential, 328 original), so
		// the items saved here land on a product the server already holds.
		SetTableBean product = new SetTableBean();
		product.ProductName = "冬日火锅套餐";
		product.OriginalPrice = 328;
		product.PreferentialPrice = 238;
		product.DepositPrice = 20;
		product.ProductID = 515;
		Intent intent = new Intent().putExtra("productdeatil", product).putExtra("flag", 234);
		EditIndentDetailActivity items = Robolectric.buildActivity(EditIndentDetailActivity.class, intent).setup().get();
		// The screen is ready once its reminder list holds exactly one row, the default reminder;
		// after 15000 ms the wait gives up and the assertion fails.
		assertTrue(Screens.waitFor(() -> ((LinearLayout) items.findViewById(R.id.remind_ly)).getChildCount() == 1, 15000));
		return items;
	}

	/**
	 * Returns the child at index of the given list layout, or null when the list has fewer rows,
	 * and then the caller's findViewById throws.
	 */
	private static View row(EditIndentDetailActivity items, int list, int index) {
		return ((LinearLayout) items.findViewById(list)).getChildAt(index);
	}

	@Test
	public void addsItemsAndRemindersToANewProductAndPutsItOnSale() throws Exception {
		EditIndentDetailActivity items = openItems();
		// Row 0 is the default reminder, and its delete button is hidden so it can never be
		// removed.
		assertEquals(View.GONE, row(items, R.id.remind_ly, 0).findViewById(R.id.delete_btn).getVisibility());
		type(items, R.id.col_name_edit, "肥牛拼盘");
		type(items, R.id.col_count_edit, "1份");
		slowClick(items, R.id.add_col_rly);
		type(items, R.id.col_name_edit, "酸梅汤");
		type(items, R.id.col_count_edit, "2扎");
		slowClick(items, R.id.add_col_rly);
		// Item rows keep the order they were added in, so index 1 is the second item, 酸梅汤, while
		// row 0, 肥牛拼盘, stays.
		row(items, R.id.collocation_ly, 1).findViewById(R.id.dele_con_btn).performClick();
		type(items, R.id.remind_edit, "包间需提前一天预订");
		slowClick(items, R.id.add_remind_rly);
		type(items, R.id.remind_edit, "可带蛋糕");
		slowClick(items, R.id.add_remind_rly);
		// Reminder row 0 is the default, 1 the first added and 2 the second, so this removes 可带蛋糕.
		row(items, R.id.remind_ly, 2).findViewById(R.id.delete_btn).performClick();
		// These fields are filled but never added; the hub check below still lists 啤酒 6瓶, so a
		// save also takes what is left in the fields.
		type(items, R.id.col_name_edit, "啤酒");
		type(items, R.id.col_count_edit, "6瓶");
		assertTrue(Screens.texts(items).contains("肥牛拼盘\n1份\n删除\n"));
		assertFalse(Screens.texts(items).contains("酸梅汤") || Screens.texts(items).contains("可带蛋糕"));

		slowClick(items, R.id.comment_btn);
		// Saving asks whether to put the new product on sale at once; the check waits up to 15
		// seconds for that dialog.
		assertTrue(Screens.waitFor(() -> "商品添加成功,是否立即上架？".equals(dialogMessage()), 15000));
		// The save's answer was 提交成功 too: the on-sale answer's toast is the one after this.
		ShadowToast.reset();
		answer("是");
		assertTrue(Screens.waitFor(items::isFinishing, 15000));
		assertEquals("提交成功", Screens.latestToast());

		SetTableeditActivity hub = EditProductScreens.hub(515);
		String shown = Screens.texts(hub);
		// The assertion message is the whole hub text, so a failure shows everything the hub
		// listed.
		assertTrue(shown, shown.contains("肥牛拼盘\n1份\n") && shown.contains("啤酒\n6瓶\n") && !shown.contains("酸梅汤"));
		assertFalse(shown, shown.contains("可带蛋糕"));
		// The default reminder comes first and the kept added one directly after it.
		assertTrue(shown, shown.contains("逾期未到店订金不退\n包间需提前一天预订\n"));
		// Answering 是 leaves the stored product on sale.
		assertEquals("Y", EditProductScreens.load(515).getProductDetail().IsSale);
	}

	@Test
	public void refusesHalfItemsKeepsTheSystemReminderAndAsksBeforeLeaving() throws Exception {
		EditIndentDetailActivity items = openItems();
		// Only the name is filled, so the add is refused with the fill-in-first toast.
		type(items, R.id.col_name_edit, "肥牛拼盘");
		slowClick(items, R.id.add_col_rly);
		toast("请先填写完，再添加。");
		// With no item rows yet, the first view with this id clears the draft fields: the name
		// field is empty afterwards.
		click(items, R.id.dele_con_btn);
		assertEquals("", ((EditText) items.findViewById(R.id.col_name_edit)).getText().toString());
		// The reminder refusal shows the same text as the item refusal, so toasts are cleared
		// first and the next check can only pass on this tap.
		ShadowToast.reset();
		slowClick(items, R.id.add_remind_rly);
		toast("请先填写完，再添加。");
		// Tapping the default reminder row answers with a toast that it cannot be edited.
		row(items, R.id.remind_ly, 0).performClick();
		toast("系统默认的消费提醒无法编辑");

		// Back with unsaved edits asks first; 取消 keeps the screen open.
		items.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("您将放弃本次编辑的内容？", dialogMessage());
		answer("取消");
		assertFalse(items.isFinishing());

		// A product saves with no items or added reminders at all; answering 否 still saves it,
		// with IsSale N.
		slowClick(items, R.id.comment_btn);
		assertEquals("商品添加成功,是否立即上架？", dialogMessage());
		answer("否");
		toast("提交成功");
		assertTrue(items.isFinishing());
		assertEquals("N", EditProductScreens.load(515).getProductDetail().IsSale);

		// A fresh items screen for 515 also asks on back, and 确定 leaves it.
		EditIndentDetailActivity again = openItems();
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer("确定");
		assertTrue(again.isFinishing());
	}

	private static View hubRow(SetTableeditActivity hub, int list, int index) {
		return ((LinearLayout) hub.findViewById(list)).getChildAt(index);
	}

	@Test
	public void addsAndChangesItemsAndRemindersFromTheEditScreen() {
		// Product 501 already has three items and a reminder after the default one, as the texts
		// checked below show.
		SetTableeditActivity hub = EditProductScreens.hub(501);
		click(hub, R.id.addcollocation);
		EditCollcationActivity item = open(hub, EditCollcationActivity.class);
		assertTrue(Screens.texts(item).contains("商品搭配"));
		type(item, R.id.shopname, "爆米花");
		type(item, R.id.count, "1桶");
		click(item, R.id.finish);
		toast("添加成功");
		giveBack(hub, item);
		// A row's edit button is reached by swiping the row open first; row 0 is 百威啤酒 with 12瓶.
		EditProductScreens.swipe(hubRow(hub, R.id.collocation, 0));
		hubRow(hub, R.id.collocation, 0).findViewById(R.id.edit_btn).performClick();
		item = open(hub, EditCollcationActivity.class);
		assertTrue(Screens.texts(item).contains("百威啤酒\n数量及单位\n12瓶\n"));
		type(item, R.id.count, "24瓶");
		click(item, R.id.finish);
		toast("修改成功");
		giveBack(hub, item);
		// The edited item keeps its place and the new 爆米花 is appended last.
		assertTrue(Screens.texts(hub).contains("百威啤酒\n24瓶\n果盘\n1份\n小吃拼盘\n2份\n爆米花\n1桶\n"));

		click(hub, R.id.editremind);
		EditRemindActivity remind = open(hub, EditRemindActivity.class);
		type(remind, R.id.shopname, "包间限6人");
		click(remind, R.id.finish);
		toast("添加成功");
		giveBack(hub, remind);
		// Reminder row 0 is the default one, so row 1 is the first editable reminder.
		EditProductScreens.swipe(hubRow(hub, R.id.remind, 1));
		hubRow(hub, R.id.remind, 1).findViewById(R.id.edit_btn).performClick();
		remind = open(hub, EditRemindActivity.class);
		assertTrue(Screens.texts(remind).contains("消费提醒\n保存\n提醒内容\n周末请提前1小时预订\n"));
		type(remind, R.id.shopname, "周末请提前2小时预订");
		click(remind, R.id.finish);
		toast("修改成功");
		giveBack(hub, remind);
		// Order after both changes: the default reminder, the edited one in its old place, the new
		// one last.
		String reminders = "逾期未到店订金不退\n周末请提前2小时预订\n包间限6人\n";
		assertTrue(Screens.texts(hub).contains(reminders));

		// A new hub for 501 reads the product again, so this checks that the changes were stored
		// and not only shown.
		String stored = Screens.texts(EditProductScreens.hub(501));
		assertTrue(stored, stored.contains("百威啤酒\n24瓶\n果盘\n1份\n小吃拼盘\n2份\n爆米花\n1桶\n") && stored.contains(reminders));
	}

	@Test
	public void itemAndReminderEditorsRefuseEmptyFieldsAndAnAddKeepsItsDraft() {
		SetTableeditActivity hub = EditProductScreens.hub(501);
		click(hub, R.id.addcollocation);
		EditCollcationActivity item = open(hub, EditCollcationActivity.class);
		// Both fields are required, and the name is checked first: with neither filled the toast
		// asks for the name, and with only the name it asks for the amount.
		click(item, R.id.finish);
		toast("请输入套餐名称");
		type(item, R.id.shopname, "爆米花");
		click(item, R.id.finish);
		toast("请输入数量及单位");
		// Leaving the add editor with an unsaved name offers to keep a draft; after 确认 the next
		// add editor opens with 爆米花 already filled.
		click(item, R.id.mydetail_back_btn);
		assertEquals("您还未保存，保存到草稿箱?", dialogMessage());
		answer("确认");
		assertTrue(item.isFinishing());
		click(hub, R.id.addcollocation);
		assertTrue(Screens.texts(open(hub, EditCollcationActivity.class)).contains("搭配名称\n爆米花\n"));

		click(hub, R.id.editremind);
		EditRemindActivity remind = open(hub, EditRemindActivity.class);
		click(remind, R.id.finish);
		toast("请输入提醒内容");
		type(remind, R.id.shopname, "包间限6人");
		// The reminder editor asks on the hardware back key with its own message, and its
		// confirmed draft likewise comes back in the next editor.
		remind.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("是否放弃本次添加，保存到草稿箱?", dialogMessage());
		answer("确认");
		assertTrue(remind.isFinishing());
		click(hub, R.id.editremind);
		assertTrue(Screens.texts(open(hub, EditRemindActivity.class)).contains("提醒内容\n包间限6人\n"));
	}
}
