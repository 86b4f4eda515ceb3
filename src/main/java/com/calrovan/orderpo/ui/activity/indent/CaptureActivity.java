/*
 * Owns the camera, a decode HandlerThread and a beep player for one scan. Frames go from
 * onPreviewFrame to decodeHandler on the decode thread. The outcome comes back through
 * resultHandler on the main thread, and the decoding flag keeps only one frame in flight. The
 * thread and the camera live from onResume to onPause, and the beep player from onCreate to
 * onDestroy.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpo.ui.activity.newview.ViewfinderView;
import com.calrovan.orderpo.ui.activity.scan.CameraManager;

import waco.calrovan.orderpro.ui.tools.LogUtil;

/**
 * Scans a consume code: the camera preview runs under ViewfinderView, each preview frame is
 * decoded on the decode thread while no other one is, and the first code read is returned with
 * result 18 and the extra "ConsumerCode" (19 when it is not a number). Closing returns nothing.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	ViewfinderView viewfinderView;
	/**
	 * Kept across pause and resume, so onResume can open the camera at once when the surface still
	 * exists.
	 */
	private boolean hasSurface;
	private MediaPlayer beepPlayer;
	private HandlerThread decodeThread;
	Handler decodeHandler;
	final Handler resultHandler = new CaptureResultHandler(this);
	/** True while a frame is being decoded, and after a code was read. */
	boolean decoding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CameraManager.init(getApplication());
		setContentView(R.layout.capture_page);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		findViewById(R.id.back_btn).setOnClickListener(new CaptureCloseListener(this));
		// Null when the sound cannot be loaded; the scan then stays silent.
		beepPlayer = MediaPlayer.create(this, R.raw.beep);
		if (beepPlayer != null) {
			beepPlayer.setOnCompletionListener(new BeepLoopListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new decode thread is made on every resume, because onPause quits the old one.
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(this, decodeThread.getLooper());
		// Cleared so that a flag left set before the pause does not block every frame.
		decoding = false;
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		CameraManager.getInstance().closeDriver();
		decodeThread.quit();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (beepPlayer != null) {
			beepPlayer.release();
		}
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			CameraManager.getInstance().openDriver(holder);
		} catch (Exception e) {
			LogUtil.e(className, "camera not opened: " + e);
			// With no camera, the preview never starts and the screen stays open with nothing to
			// scan.
			return;
		}
		CameraManager.getInstance().startPreview(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a second surfaceCreated from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The preview keeps the size the camera chose.
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (!decoding) {
			decoding = true;
			// The frame's width and height ride in arg1 and arg2, and its bytes in obj.
			Camera.Size size = camera.getParameters().getPreviewSize();
			decodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
		}
	}

	/**
	 * Beeps and returns the code. Consume codes are digits only, so any other text is answered
	 * with 19.
	 */
	void handleDecode(String text) {
		if (beepPlayer != null) {
			beepPlayer.start();
		}
		// The pattern must match the whole text, so "0123" returns 18 with "0123", while "12a" or
		// an empty text returns 19.
		if (text.matches("\\d+")) {
			Intent data = new Intent();
			data.putExtra("ConsumerCode", text);
			setResult(18, data);
		} else {
			setResult(19);
		}
		finish();
	}
}
