/*
 * Fetches the credit level entries for the session. prepareParams puts in the current session id
 * and request sends it as ReqMsg. On a 0 result code the callback runs parseData, which fills
 * creditLevels.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import com.calrovan.orderpro.bean.CreditLevelBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 信誉度等级
 * 
 */
public class CreditLevelFetcher extends BaseUserFetcher {
	List<CreditLevelBean> creditLevels = new ArrayList<CreditLevelBean>();

	public void prepareParams() {
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
	}

	@Override
	protected void parseData(JSONObject response) throws Exception {
		// Clearing first makes a repeated request replace the list rather than append to it.
		// getJSONArray throws when the array is missing, which the callback reports as -98.
		creditLevels.clear();
		JSONArray array = response.getJSONArray("PractitionerCreditLevel");
		int length = array.length();
		for (int i = 0; i < length; i++) {
			JSONObject json = array.getJSONObject(i);
			creditLevels.add(CreditLevelBean.parse(json));
		}

	}

	public List<CreditLevelBean> getCreditLevels() {
		return creditLevels;
	}

	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("GetPractitionerCreditLevel");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

}
