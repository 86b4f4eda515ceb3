/*
 * Fetches a page of orders filtered by status and days. On a 0 result code, it caches the raw
 * order array and rebuilds orders from it.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import com.calrovan.orderpro.bean.OrderSummary;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.CacheKeys;
import waco.calrovan.orderpro.ui.tools.CacheUtil;

/**
 * 返回订单列表
 * 
 */
public class ProductOrderListFetcher extends BaseUserFetcher {
	/**
	 * The same list object is refilled on each success, so a caller already holding it sees the
	 * new page.
	 */
	List<OrderSummary> orders = new LinkedList<OrderSummary>();

	/**
	 * 设置所需要的参数
	 * 
	 * @param status
	 * @param days
	 * @param pageIndex
	 * @param pageSize
	 */
	public void setQueryParams(String status, int days, int pageIndex,
			int pageSize) {
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		params.put("Status", status);
		params.put("Days", String.valueOf(days));
		params.put("PageIndex", String.valueOf(pageIndex));
		params.put("PageSize", String.valueOf(pageSize));
	}

	/**
	 * 解析返回的数据
	 */
	@Override
	protected void parseData(JSONObject response) throws Exception {
		// Clearing happens before getJSONArray. A reply without ProductOrderList therefore empties
		// orders and then throws, which the callback reports as -98.
		orders.clear();
		JSONArray orderArray = response.getJSONArray("ProductOrderList");
		int length = orderArray.length();
		// 缓存订单列表
		CacheUtil.setUrlCache(orderArray.toString(), CacheKeys.turnoverCacheKey);

		for (int i = 0; i < length; i++) {
			JSONObject json = orderArray.getJSONObject(i);
			OrderSummary order = OrderSummary.parse(json);
			orders.add(order);
		}
	}

	/**
	 * Http：POST Shop/GetProductOrder4Practitioner
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("GetProductOrder4Practitioner");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

	/**
	 * @return the orders
	 */
	public List<OrderSummary> getOrders() {
		return orders;
	}

}
