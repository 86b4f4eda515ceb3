/*
 * Stand-in for the Umeng update SDK: the update check and the download. update answers status 0
 * with an UpdateResponse when the settings file (UmengSettings) publishes an update.versionCode
 * above the app's own versionCode, else 1, or 2 when it may only check on wifi and the device is
 * not on wifi; with auto popup on, a newer version also shows the update dialog. startDownload
 * copies the published update.file into the app's files, reporting its progress, and ends with 1
 * and the copy's path, or 0 when the file cannot be read. Answers come on the main thread, as the
 * SDK's network answers do.
 */
package com.umeng.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.umeng.analytics.UmengSettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UmengUpdateAgent {

	private static final String TAG = "UmengUpdateAgent";

	private static boolean updateOnlyWifi = true;
	private static boolean updateAutoPopup = true;
	private static UmengUpdateListener updateListener;
	private static UmengDownloadListener downloadListener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void update(final Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		final boolean onWifi = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
		final boolean waitForWifi = updateOnlyWifi && !onWifi;
		final UmengUpdateListener listener = updateListener;
		final boolean autoPopup = updateAutoPopup;
		final UpdateResponse published = published(context);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Status 3, the timeout the listener's codes include, never comes from this stub,
				// which reads a local file instead of asking a server; only 2, 0 or 1 are
				// answered, with the wifi check first.
				int status = waitForWifi ? 2 : published != null ? 0 : 1;
				Log.i(TAG, "update check: status " + status);
				UpdateResponse response = status == 0 ? published : null;
				if (listener != null) {
					listener.onUpdateReturned(status, response);
				}
				if (autoPopup && response != null) {
					showUpdateDialog(context, response);
				}
			}
		});
	}

	/** The version the settings file publishes when its code is above the app's own, else null. */
	private static UpdateResponse published(Context context) {
		try {
			int versionCode = Integer.parseInt(UmengSettings.get("update.versionCode").trim());
			int own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			return versionCode > own ? new UpdateResponse(versionCode, UmengSettings.get("update.file")) : null;
		} catch (NumberFormatException | PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Asks whether to download the response's version; "立即更新" starts the download. */
	public static void showUpdateDialog(final Context context, final UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startDownload(context, response);
					}
				}).setNegativeButton("以后再说", null).show();
	}

	/** Downloads the response's version, reporting through the set download listener. */
	public static void startDownload(final Context context, final UpdateResponse response) {
		final UmengDownloadListener listener = downloadListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.OnDownloadStart();
				}
				String path = copy(response.file, context.getFilesDir(), listener);
				Log.i(TAG, path == null ? "download failed: " + response.file + " cannot be read"
						: "version " + response.versionCode + " downloaded to " + path);
				if (listener != null) {
					listener.OnDownloadEnd(path == null ? 0 : 1, path);
				}
			}
		});
	}

	/** Copies the file into the folder, reporting the percent done; the copy's path, or null. */
	private static String copy(String file, File folder, UmengDownloadListener listener) {
		File source = new File(file);
		File target = new File(folder, source.getName());
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			long done = 0;
			for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
				done += n;
				if (listener != null) {
					listener.OnDownloadUpdate((int) (done * 100 / Math.max(1, source.length())));
				}
			}
			return target.getPath();
		} catch (IOException e) {
			return null;
		}
	}
}
