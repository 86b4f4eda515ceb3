/*
 * Umeng's download callbacks drive a progress dialog that is created at the start, advanced on
 * each update and closed at the end. A finished package is then handed to the system's package
 * installer view.
 */
package com.calrovan.orderpo.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

import java.io.File;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Shows the download of a new version in a progress dialog, then opens the downloaded package
 * for installation.
 */
class UpdateDownloadListener implements UmengDownloadListener {
	UpdateDownloadListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void OnDownloadStart() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载新版本...");
		// Each progress value is read against a maximum of 100, so 45 fills just under half the
		// bar.
		progressDialog.setMax(100);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	@Override
	public void OnDownloadUpdate(int progress) {
		// The null check covers an update that arrives before any start.
		if (progressDialog != null)
			progressDialog.setProgress(progress);
	}

	/**
	 * A result of 1 means the package was downloaded to file.
	 */
	@Override
	public void OnDownloadEnd(int result, String file) {
		if (progressDialog != null)
			progressDialog.dismiss();
		if (result == 1 && file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(file)),
					"application/vnd.android.package-archive");
			// FLAG_ACTIVITY_NEW_TASK lets the install screen start in a task of its own.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			ToastUtils.makeToast(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	private final LoginActivity activity;
	private ProgressDialog progressDialog;
}
