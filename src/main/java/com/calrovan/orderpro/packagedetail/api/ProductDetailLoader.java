/*
 * Loads one product's full detail with a GET that carries its parameters as one JSON value.
 * setParams fills in the session and product id. request builds the URL, sends it through
 * NetTransfer and passes the caller's handler to createCallback. parseData fills the product and
 * three lists that the getters return.
 */
package com.calrovan.orderpro.packagedetail.api;

import android.os.Handler;

import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;
import com.calrovan.orderpro.request.BaseUserFetcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 返回商品详情：商品、图片、搭配和消费提醒
 */
public class ProductDetailLoader extends BaseUserFetcher {
	/**
	 * All four results are null until a reply has been parsed.
	 */
	SetTableBean productDetail;
	ArrayList<SetTableDetailpicBean> picList;
	ArrayList<SetTableProductDetailBean> packageList;
	ArrayList<SetTableProductRemindlBean> remindList;

	public void setParams(int productId) {
		// Cleared first, so a reused loader sends only the new product id and the current session.
		params.clear();
		params.put("SessionID", UserSession.getSessionId());
		params.put("ProductID", String.valueOf(productId));
	}

	@Override
	protected void parseData(JSONObject response) throws Exception {
		productDetail = SetTableBean.get(response.getJSONObject("Product"));
		// Each list is a new ArrayList on every parse, so a later load does not change lists that
		// were handed out earlier.
		picList = new ArrayList<SetTableDetailpicBean>();
		// getJSONArray throws when a key is missing, so a reply without any of the three arrays
		// fails the whole parse. An empty array gives an empty list.
		JSONArray array = response.getJSONArray("ProductPicList");
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			SetTableDetailpicBean pic = new SetTableDetailpicBean();
			pic.ProductPicID = json.getInt("ProductPicID");
			pic.PicUrl = json.getString("PicUrl");
			pic.SmallPicUrl = json.getString("SmallPicUrl");
			pic.PicDes = json.getString("PicDes");
			picList.add(pic);
		}
		packageList = new ArrayList<SetTableProductDetailBean>();
		array = response.getJSONArray("ProductDetailList");
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			SetTableProductDetailBean detail = new SetTableProductDetailBean();
			detail.ProductDetailID = json.getInt("ProductDetailID");
			detail.Name = json.getString("Name");
			// Quantity is kept as the text the reply gives, not parsed into a number.
			detail.Quantity = json.getString("Quantity");
			packageList.add(detail);
		}
		remindList = new ArrayList<SetTableProductRemindlBean>();
		array = response.getJSONArray("ProductRemindList");
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			SetTableProductRemindlBean remind = new SetTableProductRemindlBean();
			remind.ProductRemindID = json.getInt("ProductRemindID");
			remind.RemindContent = json.getString("RemindContent");
			remindList.add(remind);
		}
	}

	/**
	 * Http：GET Shop/GetProductDetail4Practitioner
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("Shop").appendPath("GetProductDetail4Practitioner");
		// The whole params map goes out as one JSON string in the ReqMsg query parameter, not as
		// separate fields.
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.prepareRequest(url);
		net.setListener(createCallback(handler));
		// A new NetTransfer is made on every call, so repeated requests share no transfer object.
		net.start();
	}

	public SetTableBean getProductDetail() {
		return productDetail;
	}

	public ArrayList<SetTableDetailpicBean> getPicList() {
		return picList;
	}

	public ArrayList<SetTableProductDetailBean> getPackageList() {
		return packageList;
	}

	/**
	 * SetTableeditRemindLoadHandler copies this list into the activity's own list instead of
	 * keeping it.
	 */
	public ArrayList<SetTableProductRemindlBean> getRemindList() {
		return remindList;
	}
}
