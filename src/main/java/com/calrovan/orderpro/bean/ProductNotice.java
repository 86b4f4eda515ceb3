/*
 * Holds one product notice read from JSON; toString writes the five keys parse reads, so a notice
 * round-trips through toString and parse.
 */
package com.calrovan.orderpro.bean;

import org.json.JSONException;
import org.json.JSONObject;

//消息通知查看
//ProductID
//ID
//Reason	--消息内容
//AddDate	--添加时间
//IsRead
public class ProductNotice {
	public int productId;
	public int id;
	public String reason;
	public String addDate;
	/**
	 * IsRead is kept as the raw string from the response.
	 */
	public String isRead;

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("ProductID",productId);
			json.put("ID",id);
			json.put("Reason",reason);
			json.put("AddDate",addDate);
			json.put("IsRead",isRead);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	public static ProductNotice parse(JSONObject json) {
		ProductNotice productNotice = new ProductNotice();
		productNotice.productId = json.optInt("ProductID");
		productNotice.id = json.optInt("ID");
		productNotice.reason = json.optString("Reason");
		productNotice.addDate = json.optString("AddDate");
		// Missing keys give 0 for ProductID and ID and "" for the three strings.
		productNotice.isRead = json.optString("IsRead");
		return productNotice;
	}
}
