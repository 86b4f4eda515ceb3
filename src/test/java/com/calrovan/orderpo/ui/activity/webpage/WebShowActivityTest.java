/*
 * Opens the web page screen with a title and an address as extras, then checks the title bar, the
 * address the WebView loaded, and that my_btn stays invisible without a Flag extra. With Flag 1 on
 * the same intent, my_btn must lead to the message centre, which loads AppConfig.msgCenterUrl.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import waco.calrovan.android.data.AppConfig;

/** The web page screen, and its button to the message centre. */
@RunWith(RobolectricTestRunner.class)
public class WebShowActivityTest {

	@Test
	public void showsTheTitleAndPageAndWithFlagOneOpensTheMessageCentre() {
		String url = "http://i.service.example/Zt/STOrderStudio/index.html";
		Intent intent = new Intent().putExtra("Title", "使用说明").putExtra("mUrl", url);
		WebShowActivity page = Robolectric.buildActivity(WebShowActivity.class, intent).setup().get();
		// The texts are expected in newline-separated screen order: the back label first, then the
		// title.
		assertTrue(Screens.texts(page).startsWith("返回\n使用说明\n"));
		assertEquals(url, loaded(page));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.my_btn).getVisibility());

		// putExtra adds to the same intent and returns it, so this second screen gets Title, mUrl
		// and Flag 1 together.
		page = Robolectric.buildActivity(WebShowActivity.class, intent.putExtra("Flag", 1)).setup().get();
		page.findViewById(R.id.my_btn).performClick();
		MessageCenterWebActivity centre = Screens.follow(page, MessageCenterWebActivity.class);
		assertTrue(Screens.texts(centre).startsWith("返回\n消息中心\n"));
		assertEquals(AppConfig.msgCenterUrl, loaded(centre));
	}

	private static String loaded(Activity page) {
		// Reads the last URL recorded on the WebView's Robolectric shadow for my_web.
		return shadowOf((WebView) page.findViewById(R.id.my_web)).getLastLoadedUrl();
	}
}
