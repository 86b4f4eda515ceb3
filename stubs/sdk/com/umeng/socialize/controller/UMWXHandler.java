/*
 * Stand-in for the Umeng social SDK: the WeChat (or WeChat moments) settings that
 * SocializeConfig.supportWXPlatform and supportWXCirclePlatform hand back, holding the post's title.
 */
package com.umeng.socialize.controller;

public class UMWXHandler {

	String title;

	public void setWXTitle(String wxTitle) {
		title = wxTitle;
	}

	public void setCircleTitle(String circleTitle) {
		title = circleTitle;
	}
}
