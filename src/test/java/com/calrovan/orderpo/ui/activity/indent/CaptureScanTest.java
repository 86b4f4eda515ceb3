/*
 * Runs CaptureActivity against Robolectric's shadow camera and media player. Before each test, the
 * beep resource is registered with the shadow player, and a create listener keeps the shadow of
 * the player the activity makes. open then fires the preview surface's callbacks, which the fake
 * holder does not fire by itself. preview draws a QR code into a synthetic NV21 frame and delivers
 * it through the camera's preview callback, so the activity decodes it as it would a camera frame.
 */
package com.calrovan.orderpo.ui.activity.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.ui.activity.scan.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** The scanner: camera preview frames are decoded; what holds no consume code beeps and comes back with 19. */
@RunWith(RobolectricTestRunner.class)
public class CaptureScanTest {
	private ShadowMediaPlayer beep;
	private ActivityController<CaptureActivity> controller;
	private CaptureActivity scanner;

	@Before
	public void openScanner() {
		// The beep resource is registered with a 150 ms duration and no preparation delay, so the
		// activity's player can load it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.beep),
				new ShadowMediaPlayer.MediaInfo(150, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> beep = shadow);
		controller = open(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
		scanner = controller.get();
	}

	@After
	public void closeScanner() {
		// Each test takes the activity through pause, stop and destroy, and the next test opens a
		// new one.
		controller.pause().stop().destroy();
	}

	/** Starts the scanner as Android would, with its preview surface ready. */
	static ActivityController<CaptureActivity> open(Intent intent) {
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		SurfaceView preview = (SurfaceView) controller.get().findViewById(R.id.preview_view);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		return controller;
	}

	@Test
	public void aCodeThatIsNoConsumeCodeBeepsAndAnswers19() throws Exception {
		preview("");
		// A blank frame is decoded first; once decoding stops, the scanner must still be open.
		Screens.waitFor(() -> !scanner.decoding, 5000);
		assertFalse("a frame without a code ends the scan", scanner.isFinishing());
		preview("http://example.com/");
		assertTrue(Screens.waitFor(scanner::isFinishing, 5000));
		// A text that is no consume code both starts the beep and finishes the scanner with result
		// code 19.
		assertEquals(ShadowMediaPlayer.State.STARTED, beep.getState());
		assertEquals(19, shadowOf(scanner).getResultCode());
	}

	@Test
	public void closingReturnsNothing() {
		scanner.findViewById(R.id.back_btn).performClick();
		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
		assertNull(shadowOf(scanner).getResultIntent());
	}

	/** Hands the camera's preview callback an NV21 frame showing the text's QR code (none when empty). */
	static void preview(String text) throws Exception {
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds a full-size luminance plane followed by a chroma plane half that size, hence
		// width × height × 3 / 2; a 640 × 480 preview needs 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// All bytes at 255 make the picture white; only luminance bytes are darkened below.
		Arrays.fill(frame, (byte) 255);
		if (!text.isEmpty()) {
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
			int scale = 3;
			// Each module becomes a 3 × 3 block, centred: a matrix 33 wide takes 99 pixels and, on
			// a width of 640, starts at (640 - 99) / 2 = 270.
			int left = (size.width - code.getWidth() * scale) / 2;
			int top = (size.height - code.getHeight() * scale) / 2;
			for (int y = 0; y < code.getHeight() * scale; y++) {
				for (int x = 0; x < code.getWidth() * scale; x++) {
					if (code.get(x / scale, y / scale)) {
						// Writes only into the luminance plane, where each pixel row is size.width
						// bytes.
						frame[(top + y) * size.width + left + x] = 0;
					}
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
	}
}
