/*
 * Checks the finish screen's share sheet on a screen built by FinishScreenTest.finishScreen after
 * order 3013 is consumed. Each share entry is judged by what the share service logs under the
 * UMSocialService tag and by the toasts shown. For that reason both logs and toasts are cleared
 * before each tap. Without the shop's worker info, the screen shows only a toast and no sheet.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.view.View;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;

/** Sharing the finished order from the finish screen's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareFinishTest {
	/**
	 * Built afresh before each test in finishAnOrder, on a server that was reset just before.
	 */
	private IndentFinishActivity finish;

	@Before
	public void finishAnOrder() {
		StubServer.start();
		StubServer.reset();
		Session.login();
		finish = FinishScreenTest.finishScreen(3013, "15827651");
	}

	@Test
	public void eachEntryPostsTheOrderAndToasts() {
		finish.findViewById(R.id.share_friends_tv).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		// Two of the sheet's sections are hidden on this screen, and only the external entries are
		// tapped.
		assertEquals(View.GONE, sheet.findViewById(R.id.calrovan_share).getVisibility());
		assertEquals(View.GONE, sheet.findViewById(R.id.cityshare_title).getVisibility());
		int[] entries = { R.id.weixin_bt, R.id.qq };
		String[] media = { "WEIXIN", "QQ" };
		for (int i = 0; i < entries.length; i++) {
			ShadowToast.reset();
			ShadowLog.clear();
			sheet.findViewById(entries[i]).performClick();
			// Waits up to two seconds for the post to be logged.
			Screens.waitFor(() -> !ShadowLog.getLogsForTag("UMSocialService").isEmpty(), 2000);
			List<ShadowLog.LogItem> posts = ShadowLog.getLogsForTag("UMSocialService");
			assertEquals(media[i], 1, posts.size());
			assertTrue(posts.get(0).msg, posts.get(0).msg.contains(" to " + media[i] + ": 我在星河汇KTV完成了一笔订单："));
			assertTrue(media[i], ShadowToast.showedToast("开始分享."));
			// Every medium shows the start toast, but only the media other than QQ also show the
			// success toast.
			assertEquals(media[i], !"QQ".equals(media[i]), ShadowToast.showedToast("分享成功."));
		}
	}

	@Test
	public void withoutTheShopInfoOnlyAToastShows() {
		// Both the in-memory worker info and its saved copy are cleared, so the screen cannot fall
		// back on either.
		UserSession.workerInfo = null;
		PreferenceHelper.saveString(finish, "key_user_workerinfo", "");
		finish.findViewById(R.id.share_friends_tv).performClick();
		assertEquals("分享有误，请重试", Screens.latestToast());
		// A null here means no dialog was opened during this test, so the sheet was never shown.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
