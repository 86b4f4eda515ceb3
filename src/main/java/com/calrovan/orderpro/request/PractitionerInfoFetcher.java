/*
 * Checks the current practitioner's info. prepareParams adds the session id and request sends it.
 * On a 0 code, parseData replaces userInfo with a MemberInfo built from the UserInfo object.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import com.calrovan.orderpro.bean.MemberInfo;

import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

public class PractitionerInfoFetcher extends BaseUserFetcher {
	/**
	 * Starts as an empty MemberInfo, so getUserInfo does not return null. A missing UserInfo
	 * object makes parseData throw and leaves the old value in place.
	 */
	private MemberInfo userInfo = new MemberInfo();

	public void prepareParams() {
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
	}

	@Override
	protected void parseData(JSONObject response) throws Exception {
		JSONObject json = response.getJSONObject("UserInfo");
		userInfo = MemberInfo.parse(json);

	}

	public MemberInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("ChkPractitionerInfo");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

}
