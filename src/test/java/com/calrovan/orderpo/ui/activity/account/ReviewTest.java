/*
 * Checks the review lists reached from 我 (ServiceGradeActivity), the counts they hand back to 我,
 * and the review detail (EvaDetailActivity). Each test resets the stub server and logs in. The
 * first test builds 我 itself and opens each list through MeScreens.openAndReturn. It reads the
 * counts back on 我 and in the saved UserSession worker info, then follows a bad review to its
 * order detail and on to the review. The other tests build the detail screen and a good list
 * directly from intents.
 */
package com.calrovan.orderpo.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.ui.activity.indent.IndentDetailActivity;
import com.calrovan.orderpro.bean.ShopInfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import waco.calrovan.android.data.UserSession;

/** Good and bad reviews from 我: the lists, their counts back on 我, and a review from its order. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	@Test
	public void listsEachKindAndGivesItsCountBackToMe() {
		// The counts saved at an earlier login are out of date.
		ShopInfo saved = UserSession.getWorkerInfo();
		// Both saved counts are zeroed before 我 is built, so any 2 or 1 shown later can only have
		// come back from a list screen. The bad count stays 0 until its own list has been opened.
		saved.highOpinions = 0;
		saved.lowOpinions = 0;
		UserSession.setWorkerInfo(saved);
		UserDetailInfoActivity me = Robolectric.buildActivity(UserDetailInfoActivity.class).setup().get();

		ServiceGradeActivity good = MeScreens.openAndReturn(me, R.id.good_eva_rly);
		assertEquals("好评", ((TextView) good.findViewById(R.id.title)).getText().toString());
		String texts = Screens.texts(good);
		// The pattern fixes the row order, each row's product, reviewer and text, and the no-more
		// footer after the last row.
		assertTrue(texts, texts.matches("(?s).*洋酒套餐\n陈小姐\n酒水正宗，下次还来\n.*大包欢唱4小时\n.*无更多数据.*"));
		assertEquals(R.drawable.h_evalue, icon(good, 0));
		assertEquals("2", ((TextView) me.findViewById(R.id.good_eva_tv)).getText().toString());
		assertEquals("0", ((TextView) me.findViewById(R.id.bad_eva_tv)).getText().toString());
		assertEquals(2, UserSession.getWorkerInfo().highOpinions);

		ServiceGradeActivity bad = MeScreens.openAndReturn(me, R.id.bad_eva_rly);
		assertEquals(1, bad.adapter.getCount());
		assertEquals(R.drawable.l_evalue, icon(bad, 0));
		assertEquals("1", ((TextView) me.findViewById(R.id.bad_eva_tv)).getText().toString());
		assertEquals(1, UserSession.getWorkerInfo().lowOpinions);

		// A row opens its order, whose evaluation row opens the review.
		shadowOf(bad.listView).performItemClick(0);
		// The row starts the order detail for a result with request code 111; peeking leaves the
		// intent queued for Screens.follow.
		assertEquals(111, shadowOf(bad).peekNextStartedActivityForResult().requestCode);
		IndentDetailActivity order = Screens.follow(bad, IndentDetailActivity.class);
		assertTrue(Screens.waitFor(() -> Screens.texts(order).contains("DDB3018"), 15000));
		assertEquals("等了很久才安排包厢", ((TextView) order.findViewById(R.id.eva_word_tv)).getText().toString());
		order.findViewById(R.id.eva_rly).performClick();
		String detail = Screens.texts(Screens.follow(order, EvaDetailActivity.class));
		assertTrue(detail, detail.matches("(?s).*DDB3018\n.*精酿啤酒套餐\n.*差评\n.*等了很久才安排包厢\n.*"));
	}

	@Test
	public void opensTheReviewOfAnOrder() {
		// As the order's screen asks for it: by the order's ProductOrderID.
		Intent intent = new Intent().putExtra("from", "IndentManagement").putExtra("ProductId", 3017);
		// The review loads after setup, so its text is awaited before the order number and grade
		// are read.
		EvaDetailActivity detail = Robolectric.buildActivity(EvaDetailActivity.class, intent).setup().get();
		TextView content = (TextView) detail.findViewById(R.id.eva_contant);
		assertTrue(Screens.waitFor(() -> content.getText().toString().equals("酒水正宗，下次还来"), 15000));
		assertEquals("DDB3017", ((TextView) detail.findViewById(R.id.order_id)).getText().toString());
		assertEquals("好评", ((TextView) detail.findViewById(R.id.eva_des)).getText().toString());
	}

	@Test
	public void anAccountWithNoReviewsSeesTheEmptyViewAndACountOfNought() {
		MeScreens.loginWithNoShop();
		ServiceGradeActivity good = Robolectric
				.buildActivity(ServiceGradeActivity.class, new Intent().putExtra("Flag", 1)).setup().get();
		// The list hides itself, its footer too, while it has no rows.
		assertTrue(Screens.waitFor(() -> MeScreens.footer(good.listView).startsWith("无更多数据"), 15000));
		assertEquals(0, good.adapter.getCount());
		assertEquals(View.VISIBLE, good.findViewById(R.id.empty_view).getVisibility());
		good.finish();
		// Finishing gives the result code 1000 with a TotalCount extra; the default of -1 tells a
		// missing extra apart from a real count of 0.
		assertEquals(1000, shadowOf(good).getResultCode());
		assertEquals(0, shadowOf(good).getResultIntent().getIntExtra("TotalCount", -1));
	}

	private static int icon(ServiceGradeActivity list, int row) {
		// getChildAt counts laid-out children, so row 0 is the first list position only while the
		// list sits at its top.
		ImageView image = (ImageView) list.listView.getChildAt(row).findViewById(R.id.image);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}
}
