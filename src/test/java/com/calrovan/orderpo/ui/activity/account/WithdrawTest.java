/*
 * Exercises the withdrawal screens on a 1000dp-tall screen: MyFinancialActivity, ApplyCashActivity
 * and ApplyCashRecordActivity. bindAlipay prepares the server and the saved wallet through direct
 * requests. open picks up the intent a screen started and builds that screen, and submit fills the
 * form, taps confirm and waits for an answer. Robolectric builds each activity on its own, so a
 * finished screen's result is handed back to its caller with receiveResult, using the intent that
 * open stored in the started array.
 */
package com.calrovan.orderpo.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import waco.calrovan.android.data.UserSession;

/** Withdrawals: from my funds or the withdrawal records to the withdrawal screen and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WithdrawTest {
	/**
	 * One number serves both the code request and the binding, so lastSmsCode finds the code that
	 * was just sent to it.
	 */
	static final String TEL = "13800138000";

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	/** Binds an Alipay account on the server as the binding screen does, and loads the wallet as 我 does. */
	static void bindAlipay() {
		BindTelSendCodeRequest code = new BindTelSendCodeRequest();
		// The code must be requested before the binding, which passes on the code the stub server
		// recorded for TEL.
		code.setBindTelParams(TEL, 2);
		assertEquals(0, Session.call(code));
		BindAliAccountRequest bind = new BindAliAccountRequest();
		bind.setBindParams("wang@example.com", "王经理", TEL, StubServer.lastSmsCode(TEL));
		assertEquals(0, Session.call(bind));
		GetUserAccountRequest wallet = new GetUserAccountRequest();
		// Loading the wallet saves the financial info that the tests later read through
		// UserSession.getFinancialInfo().
		wallet.setSessionParams();
		assertEquals(0, Session.call(wallet));
	}

	/** Types the amount and the password, submits, and waits until the screen answers. */
	static void submit(ApplyCashActivity apply, String cash, String password) {
		((EditText) apply.findViewById(R.id.apply_cash)).setText(cash);
		((EditText) apply.findViewById(R.id.pass_w)).setText(password);
		// The toast count is taken before the tap, so only a new toast or the screen finishing
		// ends the wait. The wait's outcome is left for the caller to check.
		int toasts = ShadowToast.shownToastCount();
		apply.findViewById(R.id.ensure_ly).performClick();
		Screens.waitFor(() -> apply.isFinishing() || ShadowToast.shownToastCount() > toasts, 10000);
	}

	/** Starts the screen its caller asked for, and hands its result back to the caller. */
	static <T extends Activity> T open(Activity caller, Class<T> expected, Intent[] started) {
		// started is an out parameter: the intent is kept so the caller can pass it to
		// receiveResult once the new screen has finished.
		started[0] = Screens.nextIntent(caller, 5000);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(expected, started[0]).setup().get();
	}

	@Test
	public void withdrawsFromMyFundsAndFromTheRecords() {
		bindAlipay();
		MyFinancialActivity funds = Robolectric.buildActivity(MyFinancialActivity.class).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(funds).contains("帐户余额：5000元"), 10000));
		funds.findViewById(R.id.apply_cash_btn).performClick();
		Intent[] started = new Intent[1];
		ApplyCashActivity apply = open(funds, ApplyCashActivity.class, started);
		assertTrue(Screens.texts(apply).contains("支付宝账户\nwang@example.com\n账户余额:5000元\n"));
		submit(apply, "100", Session.PASSWORD);
		assertTrue(apply.isFinishing());
		assertEquals("提现申请已提交，请等待处理", Screens.latestToast());
		// The apply screen's result code goes back to my funds, which then shows 5000 - 100 =
		// 4900.
		shadowOf(funds).receiveResult(started[0], shadowOf(apply).getResultCode(), null);
		assertTrue(Screens.waitFor(() -> Screens.texts(funds).contains("帐户余额：4900元"), 10000));
		assertEquals(1, funds.listView.getHeaderViewsCount());
		assertTrue(Screens.waitFor(() -> Screens.texts(funds).contains("\n-100\n"), 10000));

		// my funds → withdraw → the withdrawal records, where the new one comes first
		funds.findViewById(R.id.apply_cash_btn).performClick();
		apply = open(funds, ApplyCashActivity.class, started);
		assertTrue(Screens.texts(apply).contains("账户余额:4900元"));
		// On the apply screen, the button with this id opens the withdrawal records.
		apply.findViewById(R.id.apply_cash_btn).performClick();
		ApplyCashRecordActivity records = Screens.follow(apply, ApplyCashRecordActivity.class);
		assertTrue(Screens.waitFor(() -> Screens.texts(records).contains("无更多数据"), 10000));
		String texts = Screens.texts(records);
		assertTrue(texts, texts.matches("(?s)返回\n提现记录\n提现\n支付宝\n处理中\n申请时间：.*\n提现编号：TX\\d+\n￥100\n.*"));

		// a withdrawal made from the records shows in them at once
		records.findViewById(R.id.apply_cash_btn).performClick();
		ApplyCashActivity again = open(records, ApplyCashActivity.class, started);
		submit(again, "200", Session.PASSWORD);
		shadowOf(records).receiveResult(started[0], shadowOf(again).getResultCode(), null);
		assertTrue(Screens.waitFor(() -> Screens.texts(records).matches("(?s)返回\n提现记录\n提现\n支付宝\n处理中\n申请时间：.*\n提现编号：TX\\d+\n￥200\n.*￥100\n.*"), 10000));
		// The two withdrawals of 100 and 200 leave 5000 - 300 = 4700 in the saved wallet.
		assertEquals(4700, UserSession.getFinancialInfo().balance);
	}

	@Test
	public void refusesWithNothingBoundOrNothingLeft() {
		MyFinancialActivity funds = Robolectric.buildActivity(MyFinancialActivity.class).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(funds).contains("帐户余额：5000元"), 10000));
		funds.findViewById(R.id.apply_cash_btn).performClick();
		assertEquals("请绑定支付宝或者银行卡，才能提现。", Screens.latestToast());
		// With nothing bound, the tap only shows the toast and starts no screen.
		assertNull(shadowOf(funds).getNextStartedActivity());

		bindAlipay();
		// Five withdrawals of 1000 take the balance from 5000 to 0. The wallet is then reloaded so
		// that the records screen gets a zero balance in its info extra.
		for (int i = 0; i < 5; i++) {
			ApplyCashRequest all = new ApplyCashRequest();
			all.setWithdrawParams(1, Session.PASSWORD, 1000);
			assertEquals(0, Session.call(all));
		}
		GetUserAccountRequest wallet = new GetUserAccountRequest();
		wallet.setSessionParams();
		assertEquals(0, Session.call(wallet));
		Intent intent = new Intent().putExtra("info", UserSession.getFinancialInfo().toString());
		ApplyCashRecordActivity records = Robolectric.buildActivity(ApplyCashRecordActivity.class, intent).setup().get();
		records.findViewById(R.id.apply_cash_btn).performClick();
		assertEquals("提现金额不能为0.", Screens.latestToast());
		assertNull(shadowOf(records).getNextStartedActivity());
	}

	@Test
	public void checksTheChannelTheAmountAndThePassword() {
		bindAlipay();
		// as my funds starts it with only Alipay bound
		Intent intent = new Intent().putExtra("info", UserSession.getFinancialInfo().toString()).putExtra("viewFlag", 1)
				.putExtra("ActionFlag", 3);
		ApplyCashActivity apply = Robolectric.buildActivity(ApplyCashActivity.class, intent).setup().get();
		apply.findViewById(R.id.apply_bank_btn).performClick();
		assertEquals("您还未绑定银行卡。", Screens.latestToast());
		assertTrue(((RadioButton) apply.findViewById(R.id.apply_ali_btn)).isChecked());
		assertTrue(Screens.texts(apply).contains("支付宝账户\nwang@example.com\n"));

		// Each row holds the amount, the password and the expected toast. They are tried in turn
		// on the same screen, which must stay open after each. 10000 and 1001 both exceed 1000 yet
		// get different messages, and the wrong password is tried with a valid amount of 100.
		String[][] refused = { { "", Session.PASSWORD, "提现金额不能为空。" }, { "100", "", "密码不能为空。" },
				{ "10000", Session.PASSWORD, "提现金额超过1000元。" },
				{ "1001", Session.PASSWORD, "提现金额超过额度(不能大于余额，或超过1000元)。" },
				{ "0", Session.PASSWORD, "提现金额必须大于零。" }, { "100", "654321", "密码错误" } };
		for (String[] entry : refused) {
			submit(apply, entry[0], entry[1]);
			assertEquals(entry[2], Screens.latestToast());
			assertFalse(apply.isFinishing());
		}
		GetUserAccountRequest wallet = new GetUserAccountRequest();
		wallet.setSessionParams();
		assertEquals(0, Session.call(wallet));
		// A balance still at 5000 shows that no refused attempt withdrew anything.
		assertEquals(5000, UserSession.getFinancialInfo().balance);
	}
}
