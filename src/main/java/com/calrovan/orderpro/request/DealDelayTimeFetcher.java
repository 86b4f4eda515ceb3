/*
 * Sends an order id and a status together with the session id. Only the result code and message
 * come back, and UserFetchCallback sets them before messaging the handler.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 确定订单延迟时间
 * 
 */
public class DealDelayTimeFetcher extends BaseUserFetcher {

	/**
	 * 设置所需要的参数
	 * 
	 * @param orderId
	 * @param status
	 */
	public void setDealParams(int orderId, String status) {
		// Cleared so keys from an earlier call never reach this request. The SessionID key is the
		// one UserFetchCallback replaces after a re-login.
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		params.put("ID", String.valueOf(orderId));
		params.put("Status", status);
	}

	/**
	 * 解析返回的数据
	 */
	@Override
	protected void parseData(JSONObject response) throws Exception {

	}

	/**
	 * Http：POST Shop/DealProductOrderDelayTime
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("DealProductOrderDelayTime");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

}
