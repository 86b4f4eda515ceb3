/*
 * Requests the delay time for one order. When the result code is 0, parseData turns the whole
 * reply into a DelayTimeBean.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import com.calrovan.orderpro.bean.DelayTimeBean;

import org.json.JSONObject;

import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 返回对订单延迟时间
 * 
 */
public class DelayTimeFetcher extends BaseUserFetcher {

	DelayTimeBean delayTime;

	/**
	 * 设置所需要的参数
	 * 
	 * @param orderId
	 */
	public void setOrderId(int orderId) {
		// No SessionID is put here, so the re-login retry in UserFetchCallback resends these
		// params unchanged.
		params.clear();
		params.put("ProductOrderID", String.valueOf(orderId));
	}

	/**
	 * 解析返回的数据
	 */
	@Override
	protected void parseData(JSONObject response) throws Exception {
		delayTime = DelayTimeBean.parse(response);

	}

	/**
	 * @return the delayTime
	 */
	public DelayTimeBean getDelayTime() {
		// Null until a reply with code 0 has been parsed.
		return delayTime;
	}

	/**
	 * Http：POST Shop/GetProductOrderDelayTime
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("GetProductOrderDelayTime");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

}
