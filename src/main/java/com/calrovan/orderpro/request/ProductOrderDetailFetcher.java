/*
 * Fetches one order's details using the session id and the order id. On a 0 result code, it builds
 * an OrderDetail from the whole reply.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import com.calrovan.orderpro.bean.OrderDetail;

import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 返回订单详情
 * 
 */
public class ProductOrderDetailFetcher extends BaseUserFetcher {

	/**
	 * Null until a reply with code 0 arrives; a failed reply leaves the previous value in place.
	 */
	OrderDetail orderDetail;

	/**
	 * 设置所需要的参数
	 * 
	 */

	public void setOrderId(int orderId) {
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		// After a re-login, UserFetchCallback removes and re-adds SessionID, which moves it to the
		// end of this insertion-ordered map.
		params.put("ProductOrderID", String.valueOf(orderId));
	}

	/**
	 * 解析返回的数据
	 */
	@Override
	protected void parseData(JSONObject response) throws Exception {
		orderDetail = OrderDetail.parse(response);
	}

	/**
	 * @return the orderDetail
	 */
	public OrderDetail getOrderDetail() {
		return orderDetail;
	}

	/**
	 * Http：POST Shop/GetProductOrderDetail4Practitioner
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("GetProductOrderDetail4Practitioner");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

}
