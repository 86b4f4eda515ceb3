/*
 * Stand-in for the Umeng social SDK: a platform's sign-in handler, found by the request code of its
 * sign-in screen. No platform sign-in runs on this machine, so a result handed back is only logged.
 */
package com.umeng.socialize.controller;

import android.content.Intent;
import android.util.Log;

public abstract class UMSsoHandler {

	final int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.i("UMSsoHandler", getClass().getSimpleName() + " sign-in result " + resultCode
				+ " not used: no platform sign-in runs here");
	}
}
