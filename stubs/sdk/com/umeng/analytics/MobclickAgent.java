/*
 * Stand-in for the Umeng analytics SDK: records the app's events, page resumes and pauses, reported
 * errors and uncaught crashes in the log (android.util.Log) instead of sending them to Umeng.
 * getConfigParams answers the online parameters from the settings file that the system property
 * umeng.settings names (UmengSettings), and "" for a key that it does not set or when no file is named.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	private static boolean catchingErrors;

	/** Records each uncaught exception in the log, then hands it on to the handler before it. */
	public static synchronized void onError(Context context) {
		if (catchingErrors) {
			return;
		}
		catchingErrors = true;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable error) {
				Log.e(TAG, "crash in " + thread.getName(), error);
				if (previous != null) {
					previous.uncaughtException(thread, error);
				}
			}
		});
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void reportError(Context context, String error) {
		Log.e(TAG, "error " + error);
	}

	public static void updateOnlineConfig(Context context) {
		// Fetches and saves nothing: getConfigParams rereads the settings file on every call,
		// whereas the SDK downloads the online parameters here and answers from that saved copy.
		Log.i(TAG, "online config from \"" + System.getProperty("umeng.settings", "") + "\"");
	}

	public static String getConfigParams(Context context, String key) {
		return UmengSettings.get(key);
	}
}
