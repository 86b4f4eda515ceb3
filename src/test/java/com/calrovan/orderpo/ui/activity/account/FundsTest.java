/*
 * Tests the funds screen: the wallet's figures, the finance record list, and a record's detail for
 * each payment channel. The test waits for the list's no-more-data footer, then taps rows and
 * follows each one to the detail screen. It runs with a 1000dp-high screen configuration.
 */
package com.calrovan.orderpo.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.widget.ListView;

/** My funds: the wallet's figures, the finance records in pages, a record's detail by channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FundsTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	@Test
	public void showsTheWalletAndOpensARecordWithItsAccount() {
		// 我 → my_money_ly starts the screen with no extras
		MyFinancialActivity funds = Robolectric.buildActivity(MyFinancialActivity.class).setup().get();
		ListView list = funds.findViewById(R.id.list);
		// The footer text appears only once the last page has loaded.
		assertTrue(Screens.waitFor(() -> Screens.texts(funds).contains("无更多数据"), 10000));
		String texts = Screens.texts(funds);
		assertTrue(texts, texts.contains("帐户余额：5000元\n提现总额：1200元\n收入总额：6200元\n"));
		// the seven records, newest first, are one short page: the foot says there are no more
		assertEquals(texts, 7, list.getAdapter().getCount() - 2);

		// Positions 1, 5 and 2 cover the three channels: bank card, Alipay and account balance.
		assertEquals("订单编号\nTX0002\n类型\n提现\n金额\n-200元\n渠道\n银行卡\n账户\n中国工商银行(尾号1234)\n",
				detail(funds, list, 1));
		assertEquals("订单编号\nTX0001\n类型\n提现\n金额\n-1000元\n渠道\n支付宝\n账户\nwang@example.com\n",
				detail(funds, list, 5));
		assertEquals("订单编号\nDDB3019\n类型\n订单收入\n金额\n+100元\n渠道\n账户余额\n账户\n夜都市余额\n",
				detail(funds, list, 2));
	}

	/** Taps the list's row and returns what the detail screen shows, up to the date. */
	private static String detail(MyFinancialActivity funds, ListView list, int position) {
		list.performItemClick(null, position, position);
		String texts = Screens.texts(Screens.follow(funds, FinancialDetailInfoActivity.class));
		// Cutting at 时间 leaves out the record's time.
		return texts.substring(texts.indexOf("订单编号"), texts.indexOf("时间"));
	}
}
