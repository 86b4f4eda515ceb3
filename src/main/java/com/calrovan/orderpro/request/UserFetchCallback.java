/*
 * Turns a raw reply for a BaseUserFetcher into a handler message, with one retry when the server
 * answers -1. On that code it marks the fetcher retried, logs in again through tryAutoLogin, puts
 * in the new session id and calls request again instead of messaging. Any other code, or a failed
 * re-login, goes straight to the handler.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.StringResultCallback;

class UserFetchCallback implements StringResultCallback {
	private final Handler handler;
	BaseUserFetcher owner;

	UserFetchCallback(BaseUserFetcher source, Handler handler) {
		owner = source;
		this.handler = handler;
	}

	// 用户请求回调处理如下：
	// -1：SessionId非法；
	@Override
	public void onResult(int statusCode, String content) {
		int res = statusCode;
		try {
			if (statusCode >= 0) {
				// 先解析code等信息
				JSONObject json = owner.parseResponse(content);
				// 如果code成功解析具体的信息
				res = owner.resultCode;
				if (res == 0) {
					owner.parseData(json);
				}
			}
			// 当session过期时autologin
			if (res == -1 && !owner.retried) {
				// Set before the re-login, so a second -1 from the repeated request goes to the
				// handler instead of starting another retry.
				owner.retried = true;
				if (UserSession.restoreLogin()) {
					// 如果重新登录成功,再次请求网络
					if (owner.tryAutoLogin()) {
						Looper.prepare();
						if (owner.params.containsKey("SessionID")) {
							// 处理参数SessionID，重新赋值
							owner.params.remove("SessionID");
							owner.params.put("SessionID",
									String.valueOf(UserSession.getSessionId()));
						}
						// 再次请求
						owner.request(handler);
					} else {
						if (handler != null)
							handler.sendEmptyMessage(res);
					}
				} else {
					if (handler != null)
						handler.sendEmptyMessage(res);
				}
			} else {
				if (handler != null)
					handler.sendEmptyMessage(res);
			}
		} catch (Exception e) {
			if (handler != null)
				handler.sendEmptyMessage(-98);
			e.printStackTrace();
		}
	}

}
