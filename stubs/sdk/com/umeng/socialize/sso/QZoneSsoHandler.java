/*
 * Stand-in for the Umeng social SDK: the QQ zone sign-in handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.UMSsoHandler;

public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity) {
		super(5701);
	}
}
