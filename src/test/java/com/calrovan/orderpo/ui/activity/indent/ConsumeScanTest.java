/*
 * Completes order 3014 through the scan path. The detail screen's scan button is tapped, a
 * position fix is simulated, and the scanner is fed a QR frame of the order's consume code. The
 * scanner's result is then handed back to the detail screen, which starts the finish screen.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

/** The consume code scanned from the detail screen: located, scanned, and the order completes. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeScanTest {

	@Test
	public void aScannedCodeCompletesTheOrder() throws Exception {
		StubServer.start();
		StubServer.reset();
		Session.login();
		IndentDetailActivity detail = ConsumeTypedTest.open(3014);
		detail.findViewById(R.id.consumecode_scan_btn).performClick();
		// The fix comes after the tap, while the screen is waiting for a position; only then is
		// the scanner's intent expected.
		ConsumeTypedTest.locate(24.4798, 118.0894);
		Intent scan = Screens.nextIntent(detail, 5000);
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		ActivityController<CaptureActivity> scanner = CaptureScanTest.open(scan);
		CaptureScanTest.preview("70263698");
		assertTrue(Screens.waitFor(scanner.get()::isFinishing, 5000));
		shadowOf(detail).receiveResult(scan, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
		scanner.pause().stop().destroy();
		String texts = Screens.texts(Screens.follow(detail, IndentFinishActivity.class));
		// The finish screen reports the deposit of 100 and a cashback of 10.
		assertTrue(texts, texts.contains("交易成功，订金100元已转入您的账户") && texts.contains("获得返现\n10\n元"));
	}
}
