/*
 * Builds and sends a cash-withdrawal request. setWithdrawParams fills the inherited params map,
 * and request then serializes that map to JSON, posts it and hands replies to a listener built by
 * createCallback from the given Handler. setWithdrawParams must run before request, because
 * request sends params exactly as they stand.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import com.calrovan.orderpro.request.BaseUserFetcher;

import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

public class ApplyCashRequest extends BaseUserFetcher{

	public void setWithdrawParams(int typeid,String password,int price){
		// Clearing first keeps values from an earlier call out of this request.
		params.clear();
		params.put("SessionID",UserSession.getSessionId());
		params.put("Type", String.valueOf(typeid));
		params.put("Pwd", password);
		params.put("Cash",String.valueOf(price));
	}

	@Override
	protected void parseData(JSONObject data) throws Exception {
		// the response carries no data to parse
	}
	
	@Override
	public void request(Handler handler) {
		NetTransfer transfer = new NetTransfer();
		UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");
		urlBuilder.appendPath("Shop").appendPath("UserApplyCash");
		// All params are packed into the single ReqMsg parameter, which preparePost sends in the body.
		urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(params)));
		transfer.preparePost(urlBuilder);
		transfer.setListener(createCallback(handler));
		transfer.start();
	}

}
