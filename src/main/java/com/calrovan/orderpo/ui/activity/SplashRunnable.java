/*
 * Runs twice: first off the main thread to wait, then on the main thread to carry on.
 */
package com.calrovan.orderpo.ui.activity;

import android.os.Looper;

/**
 * Shows the splash for a while on a worker thread, then runs itself again on the main thread,
 * where the loading screen checks for a forced update and moves on.
 */
class SplashRunnable implements Runnable {
	SplashRunnable(LoadingActivity loadingActivity) {
		activity = loadingActivity;
	}

	@Override
	public void run() {
		// The thread, not a flag, tells the two runs apart; on a plain worker thread myLooper is
		// null.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			activity.checkForceUpdate();
			return;
		}
		try {
			Thread.sleep(splashTime);
		} catch (InterruptedException e) {
			// An interrupted sleep ends the wait early, and the screen goes on anyway.
			e.printStackTrace();
		}
		activity.runOnUiThread(this);
	}

	/** 展示时长（毫秒） */
	private final int splashTime = 2000;
	private final LoadingActivity activity;
}
