/*
 * Stand-in for the Umeng update SDK: the update check. No newer version of the app is published on
 * this machine, so update answers status 1 (or 2 when it may only check on wifi and the device is
 * not on wifi), and a download fails. Answers come on the main thread, as the SDK's network answers
 * do.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

	public static void update(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		final boolean onWifi = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
		final boolean waitForWifi = updateOnlyWifi && !onWifi;
		final UmengUpdateListener listener = updateListener;
		final boolean autoPopup = updateAutoPopup;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				int status = waitForWifi ? 2 : 1;
				Log.i(TAG, "update check: status " + status);
				if (listener != null) {
					listener.onUpdateReturned(status, null);
				} else if (autoPopup) {
					Log.i(TAG, "no update to pop up");
				}
			}
		});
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

	/** Reports the download through the set download listener; nothing is published, so it fails. */
	public static void startDownload(Context context, UpdateResponse response) {
		final UmengDownloadListener listener = downloadListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "download failed: no version is published");
				if (listener != null) {
					listener.OnDownloadStart();
					listener.OnDownloadEnd(0, null);
				}
			}
		});
	}
}
