/*
 * Fetches one page of products for a status and day range, together with the count of pending
 * products. setParams sets the query, and request sends it as a GET with the params in one JSON
 * value. parseData replaces list and pendingProductCount from the reply.
 */
package com.calrovan.orderpro.packagedetail.api;

import android.os.Handler;

import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.request.BaseUserFetcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 返回商品列表
 */
public class SetTableListLoader extends BaseUserFetcher {
	/**
	 * Starts as an empty list, so getList returns an empty list before any load.
	 */
	List<SetTableBean> list = new ArrayList<SetTableBean>();
	public int pendingProductCount;

	public void setParams(String status, int days, int pageIndex, int pageSize) {
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		params.put("Status", status);
		params.put("Days", String.valueOf(days));
		params.put("PageIndex", String.valueOf(pageIndex));
		params.put("PageSize", String.valueOf(pageSize));
	}

	@Override
	protected void parseData(JSONObject response) throws Exception {
		// The page is built in a local list and assigned only at the end, so a parse that throws
		// partway leaves the previous page in list.
		List<SetTableBean> page = new ArrayList<SetTableBean>();
		JSONArray array = response.getJSONArray("ProductList");
		for (int i = 0; i < array.length(); i++) {
			page.add(SetTableBean.get(array.getJSONObject(i)));
		}
		pendingProductCount = response.getInt("PendingProductCount");
		// Each page replaces the previous one, so adding pages together is left to whoever reads
		// getList.
		list = page;
	}

	/**
	 * Http：GET Shop/GetProductList4Practitioner
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("GetProductList4Practitioner");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		net.start();
	}

	public List<SetTableBean> getList() {
		return list;
	}
}
