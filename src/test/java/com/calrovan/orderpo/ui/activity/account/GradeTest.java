/*
 * Tests the service grade screen from 我, the credit rules it opens, and the review lists that
 * report their counts back to it. The first test reads the seed's grade and star row. The second
 * zeroes the saved counts, so only the review lists' results can restore them on screen and in
 * UserSession.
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
import com.calrovan.orderpro.bean.ShopInfo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import waco.calrovan.android.data.UserSession;

/** The service grade screen from 我 and the credit rules it opens. */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	@Test
	public void showsTheGradeAndOpensTheCreditRules() {
		ServiceGradeInfoActivity grade = MeScreens.openFromMe(R.id.rate_rly, ServiceGradeInfoActivity.class);
		// The good rate 66.7% is 2 good of 3 reviews.
		assertTrue(Screens.texts(grade).matches("(?s).*3级\n好评率\n66.7%\n好评\n2\n差评\n1\n"));
		// Five places, the level's three stars to the right.
		LinearLayout stars = (LinearLayout) grade.findViewById(R.id.star_line);
		assertEquals(5, stars.getChildCount());
		// Three stars fill the right of the five places, so index 2 is the first filled star and
		// indices 0 and 1 are not.
		assertEquals(R.drawable.set_table_l,
				shadowOf(((ImageView) stars.getChildAt(2)).getDrawable()).getCreatedFromResId());

		grade.findViewById(R.id.see_rule).performClick();
		GradeRuleActivity rules = Screens.follow(grade, GradeRuleActivity.class);
		TextView top = (TextView) rules.findViewById(R.id.text_lv5);
		// The rule texts come from the server, so the test waits for the top level's text.
		assertTrue(Screens.waitFor(() -> top.getText().toString().equals("150以上"), 15000));
		assertTrue(Screens.texts(rules).contains("1级\n0-10\n2级\n11-40\n3级\n41-90\n4级\n91-150\n5级\n150以上\n"));
	}

	@Test
	public void theReviewListsGiveTheirCountsBackToTheGradeScreen() {
		// The stored counts are zeroed so the numbers shown later can only come from the lists'
		// results.
		ShopInfo saved = UserSession.getWorkerInfo();
		saved.highOpinions = 0;
		saved.lowOpinions = 0;
		UserSession.setWorkerInfo(saved);
		ServiceGradeInfoActivity grade = Robolectric.buildActivity(ServiceGradeInfoActivity.class).setup().get();
		// The bad-review list returns flag 0 and a count of 1, which updates only the bad-review
		// figure.
		assertEquals(0, MeScreens.openAndReturn(grade, R.id.bad_eva_rly).flag);
		assertEquals("1", ((TextView) grade.findViewById(R.id.bad_eva_tv)).getText().toString());
		assertEquals("0", ((TextView) grade.findViewById(R.id.good_eva_tv)).getText().toString());
		// The good-review list returns flag 1 and a count of 2, and both counts are also saved to
		// UserSession.
		assertEquals(1, MeScreens.openAndReturn(grade, R.id.good_eva_rly).flag);
		assertEquals("2", ((TextView) grade.findViewById(R.id.good_eva_tv)).getText().toString());
		assertEquals(2, UserSession.getWorkerInfo().highOpinions);
		assertEquals(1, UserSession.getWorkerInfo().lowOpinions);
	}
}
