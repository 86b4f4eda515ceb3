/*
 * Sends a rejection for an order with a reason text and the session id. Only the result code and
 * message come back; parseResponse sets them in UserFetchCallback before the handler is messaged.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 拒单操作
 * 
 */
public class RejectOrderFetcher extends BaseUserFetcher {

	/**
	 * 设置所需要的参数
	 * 
	 * 
	 */
	public void setRejectParams(int orderId, String reason) {
		// Clearing first keeps out keys from an earlier call. The reason is sent under Content.
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		params.put("ProductOrderID", String.valueOf(orderId));
		params.put("Content", reason);
	}

	/**
	 * 解析返回的数据
	 */
	@Override
	protected void parseData(JSONObject response) throws Exception {
	}

	/**
	 * Http：POST Shop/RejectOrderNew
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("RejectOrderNew");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

}
