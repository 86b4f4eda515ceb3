/*
 * Covers where the detail screen leads besides the order itself: chat and calls to the buyer, the
 * buyer photo dialog, the help page, the collapsible item list, the guide picture and the
 * promotion banner. Each test opens a detail with IndentDetailTest.openDetail on a freshly reset
 * stub server. It then checks the intent or dialog that a tap produces. The banner text comes from
 * Umeng.serve, which the banner tests call before opening the detail so that the screen picks it
 * up when it loads.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static com.calrovan.orderpo.ui.activity.indent.IndentDetailTest.openDetail;
import static com.calrovan.orderpo.ui.activity.indent.IndentDetailTest.shown;
import static com.calrovan.orderpo.ui.activity.indent.IndentDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.Umeng;
import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** What the order's detail links to besides the order itself. */
@RunWith(RobolectricTestRunner.class)
public class IndentDetailLinksTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	@Test
	public void chatAndCallReachTheBuyer() {
		IndentDetailActivity detail = openDetail(3001);
		detail.findViewById(R.id.chat_buyer_btn).performClick();
		// getNextStartedActivity removes the intent it returns, so the next call below sees only
		// the dial intent.
		Intent chat = shadowOf(detail).getNextStartedActivity();
		// Chat goes through the loading activity, named by class, and carries the buyer's ID and
		// nickname in a bundle under the flag extra.
		assertEquals("waco.calrovan.android.ui.activity.LoadingActivity", chat.getComponent().getClassName());
		Bundle buyer = chat.getBundleExtra("flag");
		assertEquals(20001, buyer.getInt("ID"));
		assertEquals("李先生", buyer.getString("NickName"));
		detail.findViewById(R.id.contact_by_tel_btn).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13700001111", call.getDataString());

		// For order 3020 the buyer did not come through the app, so the chat tap only shows a
		// dialog; the null below shows that no activity was started.
		IndentDetailActivity notFromTheApp = openDetail(3020);
		notFromTheApp.findViewById(R.id.chat_buyer_btn).performClick();
		assertEquals("该套餐购买者不是来自夜都市，无法即时聊天。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(notFromTheApp).getNextStartedActivity());
	}

	@Test
	public void photoHelpGuideAndTheItemsToggle() {
		IndentDetailActivity detail = openDetail(3001);
		detail.findViewById(R.id.buyer_photo_iv).performClick();
		// The tap on the photo opens a dialog whose caption carries the buyer's name.
		TextView caption = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_des);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("李先生", caption.getText().toString());

		detail.findViewById(R.id.moremessage).performClick();
		Intent help = shadowOf(detail).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("使用帮助", help.getStringExtra("Title"));

		assertTrue(shown(detail, R.id.detailly));
		// The order row toggles the item list: one tap hides it and a second tap brings it back.
		detail.findViewById(R.id.orderly).performClick();
		assertFalse(shown(detail, R.id.detailly));
		detail.findViewById(R.id.orderly).performClick();
		assertTrue(shown(detail, R.id.detailly));

		assertTrue(shown(detail, R.id.guide_pic_ly));
		// Closing the guide hides it on this screen; of the two orders opened next, 3002 comes up
		// without the guide while 3013 still shows it.
		detail.findViewById(R.id.guide_pic_btn).performClick();
		assertFalse(shown(detail, R.id.guide_pic_ly));
		assertFalse(shown(openDetail(3002), R.id.guide_pic_ly));
		assertTrue(shown(openDetail(3013), R.id.guide_pic_ly));
	}

	@Test
	public void thePromotionBannerOpensItsPage() {
		Umeng.serve();
		IndentDetailActivity detail = openDetail(3001);
		assertEquals("新用户首单立减20元", text(detail, R.id.ad_body_tv));
		detail.findViewById(R.id.indentdetail_ad_banner_ly).performClick();
		Intent page = shadowOf(detail).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("活动", page.getStringExtra("Title"));
		assertEquals("http://i.service.example/hd/NewShop", page.getStringExtra("mUrl"));
	}

	@Test
	public void aBannerWithAnEmptyOrNoContentStillOpensTheDetail() {
		// Double semicolons in the served content are dropped and the trailing pair leaves one
		// space, as the expected text below shows.
		Umeng.serve("indent_detail_AD_content=新用户;;首单;;立减;;");
		assertEquals("新用户首单立减 ", text(openDetail(3001), R.id.ad_body_tv));
		Umeng.serve("indent_detail_AD_content=");
		// Empty content hides the banner, yet the detail still opens and finishes loading.
		assertFalse(shown(openDetail(3001), R.id.indentdetail_ad_banner_ly));
	}
}
