/*
 * Reports app and platform version data: the version code of the installed package under the fixed
 * package name, and the Android release string. The version-code lookup relies on
 * AppConfig.appContext already holding a context.
 */
package waco.calrovan.orderpro.ui.tools;

import android.content.pm.PackageManager;
import android.os.Build;

import waco.calrovan.android.data.AppConfig;

public class AppInfo {
    public static int getVersionCode() {
        // Fallback returned when the package manager does not know the package name.
        int code = 120;
        try {
            code = AppConfig.appContext.getPackageManager().getPackageInfo("com.calrovan.orderpo", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
