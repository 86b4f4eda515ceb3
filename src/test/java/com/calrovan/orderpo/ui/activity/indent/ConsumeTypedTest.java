/*
 * Tests the typed consume code on IndentDetailActivity. open builds the detail as the order list
 * does and waits for its data, and locate feeds a position to Android's location manager through
 * its shadow. typeCode fills in and confirms the code dialog, and typeOn chains these in the order
 * the screen needs: tap, position, code. The tests cover a right and a wrong code, an order
 * without deposit, no position within 5 seconds, and fixes that the screen treats as failed.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.Umeng;
import com.calrovan.orderpro.request.ReservationTableFetcher;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.orderpro.ui.tools.ClickGuard;

/** The consume code typed on a confirmed order's detail screen, after the phone is located. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeTypedTest {

	@Before
	public void logIn() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	/** Opens the order's detail screen as the order list does, and waits for it to load. */
	static IndentDetailActivity open(int orderId) {
		Intent intent = new Intent(AppConfig.appContext, IndentDetailActivity.class);
		intent.putExtra("ProductOrderID", orderId);
		IndentDetailActivity detail = Robolectric.buildActivity(IndentDetailActivity.class, intent).setup().get();
		// orderDetail becomes non-null once the order has loaded, and the tests read it later.
		assertTrue(Screens.waitFor(() -> detail.orderDetail != null, 15000));
		// A user's first tap on the screen: no earlier test's tap counts as a double tap.
		ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
		return detail;
	}

	/** Gives the phone a position through Android's network provider (the AMap stand-in's "lbs"). */
	static void locate(double latitude, double longitude) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// The fix is stamped with the current time; simulateLocation sends it to the listeners
		// registered for the network provider.
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) AppConfig.appContext.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	static void typeCode(String code) {
		// Waits for the dialog titled 输入消费码：; its view is the EditText that the code goes into,
		// and its positive button confirms it.
		AlertDialog dialog = Screens.dialog("输入消费码：", 5000);
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** On the order's detail screen: 输入消费码, a position, then the code typed and confirmed. */
	private static IndentDetailActivity typeOn(int orderId, String code) {
		IndentDetailActivity detail = open(orderId);
		// The tap comes first so that the screen is listening when the fix arrives; the code
		// dialog opens only after the position.
		detail.findViewById(R.id.consumecode_direct_btn).performClick();
		locate(24.4798, 118.0894);
		typeCode(code);
		return detail;
	}

	@Test
	public void theRightCodeCompletesTheOrderAndShowsTheFinishScreen() {
		IndentDetailActivity detail = typeOn(3013, "15827651");
		IndentFinishActivity finish = Screens.follow(detail, IndentFinishActivity.class);
		assertTrue(Screens.texts(finish).contains("交易成功，订金50元已转入您的账户"));
		// Order 3013's deposit is 50. The detail screen also reloads to 交易完成 and hides the code
		// row, and leaving it returns result code 17.
		assertTrue(Screens.waitFor(() -> "交易完成".equals(detail.orderDetail.stateName), 15000));
		assertEquals(View.GONE, detail.findViewById(R.id.consumecode_ly).getVisibility());
		detail.findViewById(R.id.back_btn).performClick();
		assertEquals(17, shadowOf(detail).getResultCode());
	}

	@Test
	public void aWrongCodeShowsTheMessageAndTheOrderStays() {
		// A wrong code leaves the order open: a toast, no new screen, and the code row still
		// visible.
		IndentDetailActivity detail = typeOn(3013, "00000000");
		assertTrue(Screens.waitFor(() -> "消费码错误，请再次输入".equals(Screens.latestToast()), 15000));
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.consumecode_ly).getVisibility());
	}

	@Test
	public void anOrderWithoutDepositClosesWithTheTradeDoneDialog() {
		ReservationTableFetcher accept = new ReservationTableFetcher();
		// Order 3010 is accepted with table A01 before its code is typed. Having no deposit, it
		// ends in a 交易完成 dialog instead of the finish screen.
		accept.setReservationParams(3010, "A01");
		assertEquals(0, Session.call(accept));
		IndentDetailActivity detail = typeOn(3010, "52519488");
		assertTrue(Screens.waitFor(() -> "交易完成".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 15000));
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void noPositionIn5sOffersToGoOnWithoutOne() {
		IndentDetailActivity detail = open(3013);
		detail.findViewById(R.id.consumecode_direct_btn).performClick();
		// No fix is sent, so after about 5 seconds the prompt dialog appears. Its positive button
		// locates again, and its negative one goes on to the code dialog without a position.
		AlertDialog failed = Screens.dialog("提示", 8000);
		assertEquals("重新定位", failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		typeCode("15827651");
		Screens.follow(detail, IndentFinishActivity.class);
	}

	@Test
	public void aFixWithoutCoordinatesIsAFailedOne() {
		IndentDetailActivity detail = open(3013);
		detail.findViewById(R.id.consumecode_direct_btn).performClick();
		// A fix at 0, 0 counts as failed; idling the main looper runs the pending work before the
		// toast is read.
		locate(0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("定位失败!", Screens.latestToast());
	}

	@Test
	public void aFailedFixOffersToLocateAgain() {
		Umeng.serve();
		IndentDetailActivity detail = open(3013);
		detail.findViewById(R.id.consumecode_direct_btn).performClick();
		// Double.MIN_VALUE is the smallest positive double, so this latitude is not zero, yet it
		// still counts as failed.
		locate(Double.MIN_VALUE, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("定位失败!", Screens.latestToast());
		AlertDialog failed = Screens.dialog("提示", 1000);
		assertEquals("没有取得您的位置，请到店内空旷处重新定位，或直接输入消费码。", shadowOf(failed).getMessage().toString());
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button starts locating again; after 3 seconds of looper time, a proper fix
		// brings up the code dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		locate(24.4798, 118.0894);
		Screens.dialog("输入消费码：", 5000);
	}
}
