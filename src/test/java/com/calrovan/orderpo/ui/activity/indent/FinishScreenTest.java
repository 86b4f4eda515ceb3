/*
 * Checks the screen shown after a consume code is accepted, building its input the way the detail
 * screen does. finishScreen posts the code through ConsumeCodeFetcher to the stub server and
 * passes the string form of the response as the Data extra. For 3014 the stub answers with a
 * cash-back award, so the cash row and the remark link appear. For 3013 it answers without one,
 * and the screen hides that row and widens the margins around the texts instead.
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

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;
import com.calrovan.orderpro.request.ConsumeCodeFetcher;

import waco.calrovan.android.data.AppConfig;

/** The finish screen shows the server's answer to a consumed order. */
@RunWith(RobolectricTestRunner.class)
public class FinishScreenTest {

	@Before
	public void logIn() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	/** Consumes the order as the detail screen does, and opens the finish screen with the answer. */
	static IndentFinishActivity finishScreen(int orderId, String code) {
		ConsumeCodeFetcher consume = new ConsumeCodeFetcher();
		consume.setConsumeParams(orderId, code, 24.4798, 118.0894);
		// Any result other than 0 fails here, with the fetcher's error message as the assertion
		// message so the cause is named.
		assertEquals(consume.getErrorMessage(), 0, Session.call(consume));
		Intent intent = new Intent(AppConfig.appContext, IndentFinishActivity.class);
		// The activity reads the whole server response from this extra, so every text it shows
		// comes from the stub's answer.
		intent.putExtra("Data", consume.getResponse().toString());
		return Robolectric.buildActivity(IndentFinishActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheAwardTheRemarkAndItsLink() {
		IndentFinishActivity finish = finishScreen(3014, "70263698");
		String texts = Screens.texts(finish);
		assertTrue(texts, texts.contains("交易结果\n"));
		assertTrue(texts, texts.contains("交易成功，订金100元已转入您的账户"));
		assertEquals(View.VISIBLE, finish.findViewById(R.id.return_cash_ry).getVisibility());
		// Screens.texts joins the visible texts with newlines, which is why the amount and its
		// unit appear as separate lines.
		assertTrue(texts, texts.contains("获得返现\n10\n元"));

		finish.findViewById(R.id.indent_otherremark_tv).performClick();
		Intent web = shadowOf(finish).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://i.service.example/Zt/STOrderStudio/index.html", web.getStringExtra("mUrl"));
		assertEquals("活动", web.getStringExtra("Title"));

		finish.findViewById(R.id.back_btn).performClick();
		// The back button finishes the screen without starting anything else.
		assertTrue(finish.isFinishing());
	}

	@Test
	public void withoutAwardTheCashRowGoesAndTheTextsMoveApart() {
		IndentFinishActivity finish = finishScreen(3013, "15827651");
		assertEquals(View.GONE, finish.findViewById(R.id.return_cash_ry).getVisibility());
		// Layout margins are in pixels, so each expected dp value is scaled by the density and
		// rounded; at a density of 2.0 the title's top margin would be 196 pixels.
		float dp = finish.getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams title = (LinearLayout.LayoutParams) finish.findViewById(R.id.congratulation_tv).getLayoutParams();
		LinearLayout.LayoutParams content = (LinearLayout.LayoutParams) finish.findViewById(R.id.indent_content_tv).getLayoutParams();
		assertEquals(Math.round(98 * dp), title.topMargin);
		assertEquals(Math.round(65 * dp), title.bottomMargin);
		assertEquals(Math.round(45 * dp), content.bottomMargin);
	}
}
