/*
 * Builds and sends the request that binds an Ali account. setBindParams fills the shared params
 * map, and request serializes that map to JSON as the single ReqMsg parameter. It then starts a
 * NetTransfer whose listener comes from createCallback(handler).
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

public class BindAliAccountRequest extends BaseUserFetcher {

	public void setBindParams(String aliAcc, String aliName, String tel,
			String checkNum) {
		// Clearing first drops keys from earlier calls, so only these five fields are sent. Call
		// this before request.
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		params.put("AliAccount", aliAcc);
		params.put("AliName", aliName);
		params.put("Tel", tel);
		params.put("ValiCode", checkNum);

	}

	/**
	 * No response fields are read into this object.
	 */
	@Override
	protected void parseData(JSONObject jsonObj) throws Exception {

	}

	@Override
	public void request(final Handler handler) {
		NetTransfer transfer = new NetTransfer();
		UrlBuilder builder = new UrlBuilder("https://service.example/API/");
		builder.appendPath("Shop").appendPath("BindAliAccount");
		builder.addParam("ReqMsg", String.valueOf(toJson(params)));

		transfer.prepareRequest(builder);
		transfer.setListener(createCallback(handler));
		transfer.start();
	}
}
