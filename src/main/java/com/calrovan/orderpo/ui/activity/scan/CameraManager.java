/*
 * Keeps one process-wide camera controller, which init must create before getInstance returns
 * anything but null. Calls go in the order openDriver, startPreview, closeDriver, and startPreview
 * before openDriver fails because camera is still null. DecodeHandler calls buildLuminanceSource
 * on each frame, which crops to the same cached framing rectangle.
 */
package com.calrovan.orderpo.ui.activity.scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Drives the back camera for the scanner: its preview goes to a SurfaceHolder and every preview
 * frame to a callback. The framing rectangle is a centred square as wide as the screen's short
 * side, in screen pixels; ViewfinderView draws over it and frames are decoded inside it.
 */
public final class CameraManager {

	/**
	 * Null until init runs. Later init calls keep the first instance.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Rect framingRect;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			// The application context is kept instead of the caller's, so this static field does
			// not hold on to an activity.
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager getInstance() {
		// Returns null if init has not been called.
		return cameraManager;
	}

	/**
	 * Opens the camera once; Camera.open throws RuntimeException when it is busy, and returns
	 * null when the phone has no back camera.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no back camera");
			}
			// The preview display is set only on the first open. A later call with another holder
			// while the camera is open does nothing.
			camera.setPreviewDisplay(holder);
		}
	}

	public void startPreview(Camera.PreviewCallback callback) {
		camera.setPreviewCallback(callback);
		camera.startPreview();
	}

	public void closeDriver() {
		if (camera != null) {
			// The callback is cleared before stopping, so no frame is delivered after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public Rect getFramingRect() {
		// Computed from the display metrics on first use and then cached, so a later change of
		// screen size or rotation keeps the old rectangle.
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int side = Math.min(metrics.widthPixels, metrics.heightPixels);
			int left = (metrics.widthPixels - side) / 2;
			int top = (metrics.heightPixels - side) / 2;
			// Example: a 320x470 screen gives side 320, left 0 and top 75, so the rectangle is (0,
			// 75, 320, 395).
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The luminance of the framing rectangle, scaled from the screen to the preview frame. For
	 * example, a 320x470 screen and a 640x480 frame crop 640x326 pixels from row 76.
	 */
	public CropLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRect();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new CropLuminanceSource(data, width, height,
				rect.left * width / metrics.widthPixels, rect.top * height / metrics.heightPixels,
				rect.width() * width / metrics.widthPixels, rect.height() * height / metrics.heightPixels);
	}
}
