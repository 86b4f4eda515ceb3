/*
 * Reads one value from the application's manifest meta-data and turns any value type into text
 * with String.valueOf.
 */
package waco.calrovan.orderpro.ui.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {
	/**
	 * The manifest's application meta-data value for key, or "" when there is none.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Both checks are needed: metaData is null when the manifest declares none, and get
			// returns null for an absent key; an integer value 5 comes back as "5".
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// After the trace is printed, control falls through to the empty result.
			e.printStackTrace();
		}
		return "";
	}
}
