/*
 * Sends a consume request for an order with its consumer code and coordinates, passing params as a
 * JSON ReqMsg parameter through NetTransfer, and reports through UserFetchCallback. Its
 * parseResponse override also keeps IsClose and the whole parsed reply. Both can be read once the
 * handler message arrives, whatever the result code.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.LogUtil;

/**
 * 消费操作
 * 
 */
public class ConsumeCodeFetcher extends BaseUserFetcher {
	private final String TAG = "HandInConsumeCodeFetch";
	/**
	 * Stays -1 until a reply is parsed; after that, optInt makes it 0 when IsClose is absent.
	 */
	private int closeFlag = -1; // IsClose 标志
	private JSONObject response; // 需要访问原始数据

	/**
	 * 设置所需要的参数
	 * 
	 */
	public void setConsumeParams(int orderId, String consumerCode, double alat,
			double alng) {
		// Clearing first drops keys from an earlier call, so a reused fetcher sends only this
		// order's values.
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		params.put("ProductOrderID", String.valueOf(orderId));
		params.put("ConsumerCode", consumerCode);
		params.put("ALat", String.valueOf(alat));
		params.put("ALng", String.valueOf(alng));

		LogUtil.d(TAG, "-------lat=" + String.valueOf(alat) + "--lng="
				+ String.valueOf(alng));
	}

	/**
	 * 返回原始数据
	 * 
	 * @return
	 */
	public JSONObject getResponse() {
		return response;
	}

	/**
	 * 解析返回的数据
	 */
	@Override
	protected void parseData(JSONObject response) throws Exception {
	}

	/**
	 * 返回IsClose标志
	 */
	public int getCloseFlag() {
		return closeFlag;
	}

	/**
	 * Http：POST Shop/ConsumeOrderNew
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("ConsumeOrderNew");
		// params are serialized at this point, so setConsumeParams must run before request.
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

	/**
	 * 解析返回数据并获取IsClose标志
	 */
	@Override
	public JSONObject parseResponse(String response) throws Exception {
		JSONObject jData = new JSONObject(response);
		resultCode = jData.optInt("Code");
		errorMessage = jData.optString("ErrorDesc");
		// 取出isClose字段
		closeFlag = jData.optInt("IsClose");
		this.response = jData;
		return jData;
	}

}
