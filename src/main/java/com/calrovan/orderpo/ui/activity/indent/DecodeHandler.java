/*
 * Runs on the decode thread's Looper and turns each frame message into one QR decode attempt.
 * CameraManager crops the raw bytes to the framing rectangle, HybridBinarizer turns them into a
 * bitmap, and one QRCodeReader, reused for every frame, reads it. The outcome goes back to the
 * activity's resultHandler as decode_succeeded carrying the text, or as decode_failed.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.newview.ResultPointForwarder;
import com.calrovan.orderpo.ui.activity.scan.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/** Decodes one preview frame (obj, arg1 wide, arg2 high) on the decode thread. */
class DecodeHandler extends Handler {
	final CaptureActivity activity;
	private final QRCodeReader reader = new QRCodeReader();
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

	DecodeHandler(CaptureActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
		// Points found while decoding are forwarded to the activity's viewfinderView as they are
		// found.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointForwarder(activity.viewfinderView));
	}

	@Override
	public void handleMessage(Message message) {
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
				CameraManager.getInstance().buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2)));
		try {
			Result result = reader.decode(bitmap, hints);
			activity.resultHandler.obtainMessage(R.id.decode_succeeded, result.getText()).sendToTarget();
		} catch (ReaderException e) {
			// Only ReaderException is caught. It covers frames with no readable code, which are
			// reported as decode_failed so that scanning can go on.
			activity.resultHandler.sendEmptyMessage(R.id.decode_failed);
		} finally {
			// Runs after success and failure alike, so the reused reader starts each frame with no
			// state left over from the previous one.
			reader.reset();
		}
	}
}
