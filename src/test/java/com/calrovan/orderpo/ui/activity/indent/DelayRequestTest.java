/*
 * Drives the order detail's delay-request section against the stub server. Each test logs in on a
 * freshly reset server and opens an order's detail. It then taps the delay row and follows it to
 * whichever screen the request's state leads to, checking the state label before and after
 * answering. The answer helper hands the check screen's result back to the detail through
 * shadowOf(detail).receiveResult. Order 3013 starts with a pending request, 3014 with an agreed
 * one and 3016 with a reviewed order, so the tests depend on reset() restoring them every time.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static com.calrovan.orderpo.ui.activity.indent.IndentDetailTest.openDetail;
import static com.calrovan.orderpo.ui.activity.indent.IndentDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.ui.activity.account.EvaDetailActivity;

import android.content.Intent;

/** A buyer's request to come to the shop later, as the order's detail shows and answers it. */
@RunWith(RobolectricTestRunner.class)
public class DelayRequestTest {

	@Before
	public void setUp() {
		StubServer.start();
		// reset() follows start() so each test sees the seeded orders again, because answering
		// 3013 changes its state on the server and a later test would otherwise find it already
		// answered.
		StubServer.reset();
		Session.login();
	}

	/** Answers the pending request of order 3013 and hands the answer back to its detail. */
	private static IndentDetailActivity answer(int button) {
		IndentDetailActivity detail = openDetail(3013);
		// Guards the precondition, so that if 3013 was left answered the failure shows here rather
		// than at the answer.
		assertEquals("已申请", text(detail, R.id.apply_delay_state_tv));
		detail.findViewById(R.id.apply_delay_shop_ly).performClick();
		CheckApplyDelayTimeActivity check = Screens.follow(detail, CheckApplyDelayTimeActivity.class);
		String texts = Screens.texts(check);
		assertTrue(texts, texts.contains("路上堵车，想晚一个小时到") && texts.contains("A08"));
		check.findViewById(button).performClick();
		// The check screen finishes only after the server takes the answer, so this waits up to 15
		// seconds for that round trip.
		Screens.waitFor(check::isFinishing, 15000);
		// Feeds the check screen's result code to the detail as onActivityResult would receive it;
		// this is what updates the detail's state label.
		shadowOf(detail).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), null);
		return detail;
	}

	@Test
	public void agreeingToAPendingRequestShowsItPassed() {
		assertEquals("通过", text(answer(R.id.agree_delay_time_ly), R.id.apply_delay_state_tv));
		// Reopening fetches the order afresh, which shows the answer was stored on the server and
		// not only written into the old screen.
		IndentDetailActivity again = openDetail(3013);
		assertEquals("通过", text(again, R.id.apply_delay_state_tv));
	}

	@Test
	public void turningDownAPendingRequestShowsItRefused() {
		assertEquals("未通过", text(answer(R.id.disagree_delay_time_ly), R.id.apply_delay_state_tv));
		assertEquals("未通过", text(openDetail(3013), R.id.apply_delay_state_tv));
	}

	@Test
	public void aRequestAnsweredMeanwhileIsRefused() {
		IndentDetailActivity detail = openDetail(3013);
		detail.findViewById(R.id.apply_delay_shop_ly).performClick();
		CheckApplyDelayTimeActivity check = Screens.follow(detail, CheckApplyDelayTimeActivity.class);
		// Answers the same request through a second detail while this check screen stays open, so
		// its agree below reaches a request that was already turned down.
		answer(R.id.disagree_delay_time_ly);
		check.findViewById(R.id.agree_delay_time_ly).performClick();
		Screens.waitFor(() -> "该延时申请已处理".equals(Screens.latestToast()), 15000);
		assertEquals("该延时申请已处理", Screens.latestToast());
		// The refused answer leaves the screen open instead of finishing it with a result.
		assertFalse(check.isFinishing());
	}

	@Test
	public void anAnsweredRequestIsShownAndAReviewedOrderOpensItsReview() {
		IndentDetailActivity detail = openDetail(3014);
		assertEquals("通过", text(detail, R.id.apply_delay_state_tv));
		detail.findViewById(R.id.apply_delay_shop_ly).performClick();
		ApplyDelayDetailActivity shown = Screens.follow(detail, ApplyDelayDetailActivity.class);
		String texts = Screens.texts(shown);
		assertTrue(texts, texts.contains("通过") && texts.contains("朋友下班晚，晚两小时到") && texts.contains("V02"));
		shown.findViewById(R.id.back_ly).performClick();
		assertTrue(shown.isFinishing());

		// The buyer of 3016 has reviewed the order, and for it the same row opens the review
		// screen instead of the delay request; the extras checked below are what that screen is
		// given.
		IndentDetailActivity reviewed = openDetail(3016);
		assertEquals("买家已评价", text(reviewed, R.id.delay_shop_title_tv));
		reviewed.findViewById(R.id.apply_delay_shop_ly).performClick();
		Intent review = Screens.nextIntent(reviewed, 1000);
		assertEquals(EvaDetailActivity.class.getName(), review.getComponent().getClassName());
		assertEquals("IndentManagement", review.getStringExtra("from"));
		assertEquals(3016, review.getIntExtra("ProductId", 0));
	}
}
