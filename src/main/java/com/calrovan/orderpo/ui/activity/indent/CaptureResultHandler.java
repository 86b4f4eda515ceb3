/*
 * Reads the decode thread's message by its what code, comparing it with R.id.decode_succeeded.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpo.R;

/** Takes the decode thread's outcome on the main thread: a code ends the scan, else the next frame is decoded. */
class CaptureResultHandler extends Handler {
	final CaptureActivity activity;
	CaptureResultHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			activity.handleDecode((String) message.obj);
		} else {
			// Clearing the flag lets the next preview frame go to the decode thread.
			activity.decoding = false;
		}
	}
}
