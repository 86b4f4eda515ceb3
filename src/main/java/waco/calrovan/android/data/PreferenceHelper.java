/*
 * Wraps static get and save calls for string, boolean, int and long values. All of them use a
 * single SharedPreferences file named after the package, in private mode. Each save opens an
 * editor, puts one value and commits it before returning, so a value saved here is visible to the
 * next get.
 */
package waco.calrovan.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * SharedPerferences辅助类
 */
public class PreferenceHelper {

	public static void saveString(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread; its boolean result is not returned to
		// callers.
		editor.commit();
	}

	public static String getString(Context context, String key,
			String defaultValue) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Returns defaultValue when the key is absent; a key stored with a different type makes
		// SharedPreferences throw ClassCastException.
		return pref.getString(key, defaultValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key,
			boolean defaultValue) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return pref.getBoolean(key, defaultValue);
	}

	/**
	 * Reads values written by saveLong; an int stored by saveInt under the same key is not
	 * converted.
	 */
	public static long getLong(Context context, String key, long defaultValue) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return pref.getLong(key, defaultValue);
	}

	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return pref.getInt(key, defaultValue);
	}

	public static void saveLong(Context context, String key, long value) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void saveInt(Context context, String key, int value) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

}
