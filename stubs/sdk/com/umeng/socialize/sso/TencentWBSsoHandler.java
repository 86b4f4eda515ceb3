/*
 * Stand-in for the Umeng social SDK: the Tencent weibo sign-in handler.
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

public class TencentWBSsoHandler extends UMSsoHandler {

	public TencentWBSsoHandler() {
		super(5702);
	}
}
