/*
 * Tests binding an Alipay account with the SMS code the stub server sent, then changing and
 * unbinding it from the account screen. It also holds helpers that BankcardTest reuses: type,
 * typeCode, submit, choose, confirm, unbind and withdraw. setUp logs in and loads the wallet so
 * UserSession holds the financial info the screens read. Before each later code screen, the shadow
 * clock is moved on 60 s so the SMS button's cooldown has run out.
 */
package com.calrovan.orderpo.ui.activity.account;

import static com.calrovan.orderpo.ui.activity.account.WithdrawTest.TEL;
import static com.calrovan.orderpo.ui.activity.account.WithdrawTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import waco.calrovan.android.data.UserSession;

/** Alipay: binding with the SMS code the server sent, then changing and unbinding it from 我的支付宝. */
@RunWith(RobolectricTestRunner.class)
public class AlipayTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
		// 我 loads the wallet when it opens
		GetUserAccountRequest wallet = new GetUserAccountRequest();
		wallet.setSessionParams();
		// 0 is the success code Session.call returns for the wallet request.
		assertEquals(0, Session.call(wallet));
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Asks for the SMS code and types the one the server sent (a new one, at one in a million). */
	static void typeCode(Activity screen) {
		// String.valueOf turns a missing code into "null", so the first code ever sent still
		// counts as a change.
		String before = String.valueOf(StubServer.lastSmsCode(TEL));
		screen.findViewById(R.id.get_checknum).performClick();
		assertTrue(Screens.waitFor(() -> !before.equals(String.valueOf(StubServer.lastSmsCode(TEL))), 10000));
		type(screen, R.id.check_num, StubServer.lastSmsCode(TEL));
	}

	/** Taps the confirm bar and waits until the screen closes or says why not. */
	static void submit(Activity screen) {
		// The toast count is taken before the click, so only a toast shown after it counts as the
		// screen's reply.
		int toasts = ShadowToast.shownToastCount();
		screen.findViewById(R.id.ensure_ly).performClick();
		// The wait's result is ignored; callers assert on finishing or on the toast afterwards.
		Screens.waitFor(() -> screen.isFinishing() || ShadowToast.shownToastCount() > toasts, 10000);
	}

	/** Taps the account and picks an item of the choice dialog (0 modify, 1 unbind). */
	static void choose(Activity screen, int item) {
		screen.findViewById(R.id.account_ly).performClick();
		ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// The list position and id passed are one past the item index.
		items.performItemClick(null, item + 1, item + 1);
	}

	/** Confirms the binding screen with the SMS code the server sent; the screen closes. */
	static void confirm(Activity screen, String done) {
		typeCode(screen);
		submit(screen);
		assertTrue(screen.isFinishing());
		assertEquals(done, Screens.latestToast());
	}

	/** 解绑 in the choice dialog: the binding screen hides the fields, unbinds, and 我的… closes. */
	static void unbind(Activity mine, Class<? extends Activity> screen, String title, String done) {
		// a minute after the last code: the code screens' cooldown has run out
		ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
		choose(mine, 1);
		// open stores the intent it started in started[0], so the result can be handed back under
		// the same request.
		Intent[] started = new Intent[1];
		Activity unbind = open(mine, screen, started);
		assertTrue(Screens.texts(unbind).contains(title));
		// In unbind mode the binding fields are hidden and only the code is asked for.
		assertEquals(View.GONE, unbind.findViewById(R.id.bind_info_ly).getVisibility());
		confirm(unbind, done);
		// Handing the unbind screen's result back is what makes 我的支付宝 finish.
		shadowOf(mine).receiveResult(started[0], shadowOf(unbind).getResultCode(), null);
		assertTrue(mine.isFinishing());
		// my funds reads the wallet again: nothing is bound
		assertEquals("请绑定支付宝或者银行卡，才能提现。", withdraw());
	}

	/** What my funds does on 提现 now: opens the withdrawal screen, or says why not. */
	static String withdraw() {
		MyFinancialActivity funds = Robolectric.buildActivity(MyFinancialActivity.class).setup().get();
		// The balance label shows up only once the wallet has loaded, so tapping 提现 earlier would
		// act on stale data.
		assertTrue(Screens.waitFor(() -> Screens.texts(funds).contains("帐户余额"), 10000));
		funds.findViewById(R.id.apply_cash_btn).performClick();
		// A null intent means the screen refused with a toast; otherwise the withdrawal screen is
		// built from that intent and its texts are returned.
		Intent next = shadowOf(funds).getNextStartedActivity();
		return next == null ? Screens.latestToast()
				: Screens.texts(Robolectric.buildActivity(ApplyCashActivity.class, next).setup().get());
	}

	@Test
	public void bindsChangesAndUnbinds() {
		// 我 → my_ali_ly with none bound: the add screen, no extras
		AddMyAliAccountActivity add = Robolectric.buildActivity(AddMyAliAccountActivity.class).setup().get();
		assertTrue(Screens.texts(add).contains("我的支付宝"));
		type(add, R.id.card_num, "wang@example.com");
		type(add, R.id.username, "王经理");
		type(add, R.id.tel_num, TEL);
		confirm(add, "支付宝绑定成功");
		assertTrue(withdraw().contains("支付宝账户\nwang@example.com\n账户余额:5000元\n"));

		// 我 → my_ali_ly now opens 我的支付宝 with the wallet
		Intent intent = new Intent().putExtra("info", UserSession.getFinancialInfo().toString());
		MyAliActivity mine = Robolectric.buildActivity(MyAliActivity.class, intent).setup().get();
		assertTrue(Screens.texts(mine).contains("wang@example.com(王经理)"));
		// confirm has just fetched a code, so the cooldown must run out before modify asks for a
		// new one.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
		choose(mine, 0);
		Intent[] started = new Intent[1];
		AddMyAliAccountActivity modify = open(mine, AddMyAliAccountActivity.class, started);
		assertTrue(Screens.texts(modify).contains("修改支付宝信息"));
		// The bound phone is shown masked.
		assertTrue(Screens.texts(modify).contains("138****8000"));
		type(modify, R.id.card_num, "li@example.com");
		confirm(modify, "支付宝绑定成功");
		// The returned result makes 我的支付宝 show the new account.
		shadowOf(mine).receiveResult(started[0], shadowOf(modify).getResultCode(), null);
		assertTrue(Screens.texts(mine).contains("li@example.com(王经理)"));

		unbind(mine, AddMyAliAccountActivity.class, "解绑支付宝", "支付宝解绑成功");
		assertEquals("", UserSession.getFinancialInfo().aliAccount);
	}

	@Test
	public void checksThePhoneCountsDownAndRefusesAWrongCode() {
		ActivityController<AddMyAliAccountActivity> controller = Robolectric.buildActivity(AddMyAliAccountActivity.class)
				.setup();
		AddMyAliAccountActivity add = controller.get();
		Button code = add.findViewById(R.id.get_checknum);
		// A 10-digit number is refused locally, and no SMS is recorded for it.
		type(add, R.id.tel_num, "1380013800");
		code.performClick();
		assertEquals("手机号码不正确。", Screens.latestToast());
		assertNull(StubServer.lastSmsCode("1380013800"));

		type(add, R.id.tel_num, TEL);
		code.performClick();
		// While the countdown runs, the button shows its remaining seconds in brackets.
		assertTrue(Screens.waitFor(() -> code.getText().toString().matches("获取验证码\\(\\d+\\)"), 5000));
		assertTrue(Screens.waitFor(() -> StubServer.lastSmsCode(TEL) != null, 10000));
		String sent = StubServer.lastSmsCode(TEL);
		// A second tap during the countdown sends nothing; waitFor with a false condition just
		// lets 500 ms pass first.
		code.performClick();
		Screens.waitFor(() -> false, 500);
		assertEquals(sent, StubServer.lastSmsCode(TEL));
		// 59 s later, back on the screen: one second is left, then the button offers a new code
		ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
		// Pausing and resuming makes the screen read the advanced clock, so one second remains
		// before the button resets.
		controller.pause().resume();
		assertTrue(Screens.waitFor(() -> code.getText().toString().equals("获取短信验证码"), 5000));

		// Each row holds the account, name, phone, code and expected toast, with one field wrong
		// at a time; the wrong code is always one that differs from the code sent.
		String[][] refused = { { "", "王经理", TEL, sent, "请输入正确的支付宝账号。" },
				{ "wang@example.com", "", TEL, sent, "姓名不能为空。" },
				{ "wang@example.com", "王经理", "1380013800", sent, "请输入正确的手机号!" },
				{ "wang@example.com", "王经理", TEL, "", "验证码不能为空。" },
				{ "wang@example.com", "王经理", TEL, sent.equals("000000") ? "111111" : "000000", "验证码错误" } };
		for (String[] entry : refused) {
			type(add, R.id.card_num, entry[0]);
			type(add, R.id.username, entry[1]);
			type(add, R.id.tel_num, entry[2]);
			type(add, R.id.check_num, entry[3]);
			submit(add);
			assertEquals(entry[4], Screens.latestToast());
			assertFalse(add.isFinishing());
		}
		assertEquals("", UserSession.getFinancialInfo().aliAccount);
	}
}
