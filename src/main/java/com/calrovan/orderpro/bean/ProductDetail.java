/*
 * Reads an order's line items from JSON, one object per item, with parseList mapping an array
 * through parse.
 */
package com.calrovan.orderpro.bean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail {
	public int productDetailId;
	public String name;
	public String quantity;
	
	public static ProductDetail parse(JSONObject json){
		ProductDetail productDetail = new ProductDetail();
		try {
			// These getters throw on the first missing or mistyped key, leaving the later fields
			// of the returned item at null or 0.
			productDetail.productDetailId = json.getInt("ProductDetailID");
			productDetail.name = json.getString("Name");
			productDetail.quantity = json.getString("Quantity");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productDetail;
	}
	
	public static List<ProductDetail> parseList(JSONArray jarr){
		List<ProductDetail> productDetails = new LinkedList<ProductDetail>();
		int cnt = jarr.length();
		for (int i = 0; i < cnt; i++) {
			try {
				// The try sits inside the loop, so a bad element is skipped and the remaining
				// elements are still read.
				productDetails.add(parse(jarr.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return productDetails;
	}

}
