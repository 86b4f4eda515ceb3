/*
 * Stand-in for the Umeng social SDK: the share listeners.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	/** onComplete's code is 200 for a delivered post and -101 when the platform is not signed in. */
	public interface SnsPostListener {

		void onStart();

		void onComplete(SHARE_MEDIA media, int code, SocializeEntity entity);
	}
}
