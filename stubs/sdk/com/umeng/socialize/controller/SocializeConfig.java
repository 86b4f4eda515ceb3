/*
 * Stand-in for the Umeng social SDK: the share service's platform settings (each platform's link and
 * WeChat titles) and its sign-in handlers by request code.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class SocializeConfig {

	final Map<SHARE_MEDIA, String> targetUrls = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);
	private final Map<SHARE_MEDIA, UMWXHandler> wxHandlers = new EnumMap<SHARE_MEDIA, UMWXHandler>(
			SHARE_MEDIA.class);
	private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<UMSsoHandler>();

	public void supportQQPlatform(Activity activity, String targetUrl) {
		targetUrls.put(SHARE_MEDIA.QQ, targetUrl);
	}

	/**
	 * Context and appId are ignored here; the SDK uses the appId to register the app with WeChat.
	 */
	public UMWXHandler supportWXPlatform(Context context, String appId, String targetUrl) {
		return supportWeixin(SHARE_MEDIA.WEIXIN, targetUrl);
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String targetUrl) {
		return supportWeixin(SHARE_MEDIA.WEIXIN_CIRCLE, targetUrl);
	}

	private UMWXHandler supportWeixin(SHARE_MEDIA media, String targetUrl) {
		targetUrls.put(media, targetUrl);
		UMWXHandler handler = new UMWXHandler();
		wxHandlers.put(media, handler);
		return handler;
	}

	String title(SHARE_MEDIA media) {
		UMWXHandler handler = wxHandlers.get(media);
		return handler == null ? null : handler.title;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.requestCode, handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}
}
