/*
 * Stand-in for the Umeng social SDK: the platform sign-in store. Nobody signs in to a platform on
 * this machine, so no platform is authenticated.
 */
package com.umeng.socialize.db;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {

	public static boolean isAuthenticated(Context context, SHARE_MEDIA media) {
		return false;
	}
}
