/*
 * Stand-in for the Umeng social SDK: the share service. It keeps the text, picture and links set on
 * it; postShare writes the post to the log (tag "UMSocialService", shown by Robolectric's ShadowLog)
 * instead of sending it to the platform, and answers the listener on the main thread with
 * onStart() and then onComplete(media, 200, entity), as a delivered post.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private final SocializeEntity entity = new SocializeEntity();
	private String shareContent;
	private UMImage shareMedia;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void setAppWebSite(SHARE_MEDIA media, String url) {
		config.targetUrls.put(media, url);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void postShare(Context context, final SHARE_MEDIA media,
			final SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		final String post = descriptor + " to " + media + ": " + shareContent + " | image "
				+ shareMedia + " | url " + config.targetUrls.get(media) + " | title "
				+ config.title(media);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.i("UMSocialService", "shared " + post);
				// Always 200: OauthHelper reports no platform signed in, yet the -101 that
				// SnsPostListener allows never comes from this stub.
				listener.onComplete(media, 200, entity);
			}
		});
	}
}
