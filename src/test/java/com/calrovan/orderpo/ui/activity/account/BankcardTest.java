/*
 * Tests the bank card screens: the bank is picked from the server's list, then the card is bound,
 * changed and unbound through AlipayTest's helpers. banks opens the bank list and waits for it to
 * load, and pick chooses the card type and a bank and hands the result back as Android would.
 * setUp logs in and loads the wallet, as in AlipayTest.
 */
package com.calrovan.orderpo.ui.activity.account;

import static com.calrovan.orderpo.ui.activity.account.AlipayTest.choose;
import static com.calrovan.orderpo.ui.activity.account.AlipayTest.confirm;
import static com.calrovan.orderpo.ui.activity.account.AlipayTest.submit;
import static com.calrovan.orderpo.ui.activity.account.AlipayTest.type;
import static com.calrovan.orderpo.ui.activity.account.AlipayTest.typeCode;
import static com.calrovan.orderpo.ui.activity.account.AlipayTest.unbind;
import static com.calrovan.orderpo.ui.activity.account.AlipayTest.withdraw;
import static com.calrovan.orderpo.ui.activity.account.WithdrawTest.TEL;
import static com.calrovan.orderpo.ui.activity.account.WithdrawTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import waco.calrovan.android.data.UserSession;

/** Bank card: the bank picked from the server's bank types, binding, changing and unbinding the card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class BankcardTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
		// 我 loads the wallet when it opens
		GetUserAccountRequest wallet = new GetUserAccountRequest();
		wallet.setSessionParams();
		assertEquals(0, Session.call(wallet));
	}

	/** Opens the bank list from the card screen and waits for the server's six banks under the header. */
	static GetBankTypeActivity banks(AddMyBankcardActivity card, Intent[] started) {
		card.findViewById(R.id.my_bank_ly).performClick();
		GetBankTypeActivity banks = open(card, GetBankTypeActivity.class, started);
		ListView list = banks.findViewById(R.id.list);
		// 7 rows are the header and the six banks; position 0 is the header, which is refused as a
		// choice.
		assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 7, 10000));
		return banks;
	}

	/** Checks the card type, taps the bank at the list position and hands the choice back. */
	static void pick(AddMyBankcardActivity card, GetBankTypeActivity banks, Intent started, int position) {
		// The card type must be checked before a bank is tapped, or the list refuses with a toast.
		banks.findViewById(R.id.radio_btn).performClick();
		((ListView) banks.findViewById(R.id.list)).performItemClick(null, position, position);
		assertTrue(banks.isFinishing());
		shadowOf(card).receiveResult(started, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
	}

	@Test
	public void bindsChangesAndUnbinds() {
		// 我 → my_bankcard_ly with none bound: the add screen, no extras
		AddMyBankcardActivity add = Robolectric.buildActivity(AddMyBankcardActivity.class).setup().get();
		assertTrue(Screens.texts(add).contains("添加银行卡"));
		Intent[] started = new Intent[1];
		GetBankTypeActivity banks = banks(add, started);
		assertTrue(Screens.texts(banks).contains("中国工商银行\n中国建设银行\n中国农业银行\n中国银行\n招商银行\n交通银行\n"));
		// Position 1 is the first bank, 中国工商银行, shown with the card type 储蓄卡.
		pick(add, banks, started[0], 1);
		assertEquals("中国工商银行,储蓄卡", ((TextView) add.findViewById(R.id.bank_name)).getText().toString());
		type(add, R.id.card_num, "6222020200001234");
		type(add, R.id.username, "王经理");
		type(add, R.id.tel_num, TEL);
		confirm(add, "银行卡绑定成功");
		assertTrue(withdraw().contains("中国工商银行\n尾号1234\n账户余额:5000元\n"));

		// 我 → my_bankcard_ly now opens 我的银行卡 with the wallet
		Intent intent = new Intent().putExtra("info", UserSession.getFinancialInfo().toString());
		MyBankcardActivity mine = Robolectric.buildActivity(MyBankcardActivity.class, intent).setup().get();
		assertTrue(Screens.texts(mine).contains("中国工商银行\n尾号1234\n"));
		ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
		choose(mine, 0);
		AddMyBankcardActivity modify = open(mine, AddMyBankcardActivity.class, started);
		// The modify screen's request intent is kept, because banks() overwrites started[0] with
		// the bank list's intent.
		Intent modifying = started[0];
		assertTrue(Screens.texts(modify).contains("修改银行卡信息"));
		banks = banks(modify, started);
		// Position 5 is the fifth bank, 招商银行.
		pick(modify, banks, started[0], 5);
		type(modify, R.id.card_num, "6225880100005678");
		confirm(modify, "银行卡绑定成功");
		shadowOf(mine).receiveResult(modifying, shadowOf(modify).getResultCode(), null);
		assertTrue(Screens.texts(mine).contains("招商银行,储蓄卡\n尾号5678\n"));

		unbind(mine, AddMyBankcardActivity.class, "解绑银行卡", "银行卡解绑成功");
		assertEquals("", UserSession.getFinancialInfo().bankCard);
	}

	@Test
	public void needsTheCardTypeTheBankTheFieldsAndTheRightCode() {
		AddMyBankcardActivity add = Robolectric.buildActivity(AddMyBankcardActivity.class).setup().get();
		// Submitting before any bank is chosen is the first refusal.
		submit(add);
		assertEquals("请选择银行。", Screens.latestToast());

		Intent[] started = new Intent[1];
		GetBankTypeActivity banks = banks(add, started);
		ListView list = banks.findViewById(R.id.list);
		// A bank tapped without a card type is refused.
		list.performItemClick(null, 1, 1);
		assertEquals("请选择卡类型", Screens.latestToast());
		banks.findViewById(R.id.radio_btn).performClick();
		// Position 0, the header, is refused even after the card type is checked, and the list
		// stays open.
		list.performItemClick(null, 0, 0);
		assertEquals("请选择卡所属银行或者组织。", Screens.latestToast());
		assertFalse(banks.isFinishing());
		// Position 2 picks 中国建设银行.
		pick(add, banks, started[0], 2);

		type(add, R.id.tel_num, TEL);
		// The code is fetched once, before the loop; the phone stays TEL, so only the card, name
		// and code vary.
		typeCode(add);
		String sent = StubServer.lastSmsCode(TEL);
		String[][] refused = { { "", "王经理", sent, "请输入正确的银行账号。" },
				{ "6228480400001111", "", sent, "姓名不能为空。" },
				{ "6228480400001111", "王经理", sent.equals("000000") ? "111111" : "000000", "验证码错误" } };
		for (String[] entry : refused) {
			type(add, R.id.card_num, entry[0]);
			type(add, R.id.username, entry[1]);
			type(add, R.id.check_num, entry[2]);
			submit(add);
			assertEquals(entry[3], Screens.latestToast());
			assertFalse(add.isFinishing());
		}
		assertEquals("", UserSession.getFinancialInfo().bankCard);
	}
}
