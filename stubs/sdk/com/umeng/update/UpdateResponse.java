/*
 * Stand-in for the Umeng update SDK: the answer about a published version that the update check
 * hands to its listener. The app reads none of its fields; the stand-in keeps the version code and
 * the file that the settings file (UmengSettings) publishes, which startDownload copies.
 */
package com.umeng.update;

public class UpdateResponse {

	final int versionCode;
	final String file;

	UpdateResponse(int versionCode, String file) {
		this.versionCode = versionCode;
		this.file = file;
	}
}
