/*
 * Thin wrappers over android.util.Log at debug, verbose, info, warning and error level; debug and
 * log both route through d, and info routes through i.
 */
package waco.calrovan.orderpro.ui.tools;

import android.util.Log;

/**
 * Writes to the Android log. A null tag or message is logged as "null".
 */
public class LogUtil {
	public static void d(String tag, String msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	/**
	 * Despite its name, log writes at debug level, not info.
	 */
	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		Log.v(String.valueOf(tag), String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(String.valueOf(tag), String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}
}
