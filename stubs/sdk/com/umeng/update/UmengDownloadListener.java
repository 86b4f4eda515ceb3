/*
 * Stand-in for the Umeng update SDK: the listener that follows a download started by
 * UmengUpdateAgent.startDownload. OnDownloadEnd's result is 1 when the file was downloaded and 0
 * when the download failed; file is the downloaded file's path, or null.
 */
package com.umeng.update;

public interface UmengDownloadListener {

	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
