/*
 * Checks ComplainActivity, opened from an order's detail screen on the reset stub server.
 * openComplaint follows the detail's complain button and checks the order id it passes on. submit
 * waits out the button's one-second tap guard, taps, and waits for the expected toast.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import android.widget.EditText;

/** A complaint about an order, filed from its detail. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	private static ComplainActivity openComplaint(int productOrderId) {
		IndentDetailActivity detail = IndentDetailTest.openDetail(productOrderId);
		detail.findViewById(R.id.complain_btn).performClick();
		ComplainActivity complain = Screens.follow(detail, ComplainActivity.class);
		// The complaint screen gets the order through the OrderID extra; the default of 0 tells a
		// missing extra apart.
		assertEquals(productOrderId, complain.getIntent().getIntExtra("OrderID", 0));
		return complain;
	}

	private static void submit(ComplainActivity complain, String toast) throws InterruptedException {
		// The button takes no tap within a second of the last one taken, in this test or before.
		Thread.sleep(1000);
		complain.findViewById(R.id.comment_btn).performClick();
		Screens.waitFor(() -> toast.equals(Screens.latestToast()), 15000);
		// The wait's outcome is not used; this assertion reports the toast actually shown if the
		// wait timed out.
		assertEquals(toast, Screens.latestToast());
	}

	@Test
	public void aFreeTextComplaintIsRecordedAndTheScreenCloses() throws InterruptedException {
		ComplainActivity complain = openComplaint(3018);
		assertTrue(Screens.texts(complain).contains("买家恶意下单\n买家未按约定到店\n买家态度恶劣\n其他原因"));
		// radio3, the last reason, shows the free-text box, and the text is typed into it before
		// submitting.
		complain.findViewById(R.id.radio3).performClick();
		((EditText) complain.findViewById(R.id.reason_editview)).setText("买家辱骂店员");
		submit(complain, "投诉已提交，我们会尽快处理");
		assertTrue(complain.isFinishing());
	}

	@Test
	public void anEmptyFreeTextIsRefusedAndAGivenReasonIsTaken() throws InterruptedException {
		ComplainActivity complain = openComplaint(3020);
		complain.findViewById(R.id.radio3).performClick();
		assertTrue(complain.findViewById(R.id.reason_editview).isShown());
		// With that box empty, the complaint is refused and the screen stays open; choosing radio1
		// hides the box, and that complaint is accepted.
		submit(complain, "请选择投诉原因");
		assertFalse(complain.isFinishing());

		complain.findViewById(R.id.radio1).performClick();
		assertFalse(complain.findViewById(R.id.reason_editview).isShown());
		submit(complain, "投诉已提交，我们会尽快处理");
		assertTrue(complain.isFinishing());
	}
}
