/*
 * Part of the Umeng stand-ins, not a class of Umeng's SDK: the settings file that stands for what
 * Umeng's servers would serve the app, named by the system property umeng.settings (README). It is
 * a properties file in UTF-8 that holds the online parameters under their own names and the
 * published update as update.versionCode and update.file. When no file is named, nothing is served.
 */
package com.umeng.analytics;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import android.util.Log;

public final class UmengSettings {

	private UmengSettings() {
	}

	/** The value the settings file gives the key: "" when it gives none or no file is named. */
	public static String get(String key) {
		String path = System.getProperty("umeng.settings", "");
		Properties settings = new Properties();
		if (!path.isEmpty()) {
			try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
				settings.load(in);
			} catch (IOException e) {
				Log.w("UmengSettings", "cannot read " + path + ": " + e);
			}
		}
		return settings.getProperty(key, "");
	}
}
