/*
 * Parses the short form of an order used in order lists. parse maps one JSON object to an
 * OrderSummary, and parseList turns a raw JSON array string into a list by calling parse on each
 * element.
 */
package com.calrovan.orderpro.bean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummary {
	public int productOrderId;
	public String orderId;
	public String addDate;
	public String productName;
	public String state;
	public String stateName;
	/**
	 * Unlike OrderDetail, prices are doubles read with optDouble, so fractions survive and a
	 * missing price becomes NaN rather than 0.
	 */
	public double originalPrice;
	public double depositPrice;
	public double preferentialPrice;
	public int evaluation;
	public int buyerUid;
	public String buyerName;
	public String buyerPicUrl;
	public int trading;
	public String tradingName;
	
	public static OrderSummary parse(JSONObject json){
		OrderSummary orderSummary = new OrderSummary();
		orderSummary.productOrderId = json.optInt("ProductOrderID");
		orderSummary.orderId = json.optString("OrderID");
		orderSummary.addDate = json.optString("AddDate");
		orderSummary.productName = json.optString("ProductName");
		orderSummary.state = json.optString("State");
		orderSummary.stateName = json.optString("StateName");
		orderSummary.originalPrice = json.optDouble("OriginalPrice");
		orderSummary.depositPrice = json.optDouble("DepositPrice");
		orderSummary.preferentialPrice = json.optDouble("PreferentialPrice");
		orderSummary.evaluation = json.optInt("Evaluation");
		orderSummary.buyerUid = json.optInt("BuyerUID");
		orderSummary.buyerName = json.optString("BuyerName");
		orderSummary.buyerPicUrl = json.optString("BuyerPicUrl");
		orderSummary.trading=json.optInt("Trading");
		orderSummary.tradingName=json.optString("TradingName");
		return orderSummary;
	}
	
	public static List<OrderSummary> parseList(String jsonStr){
		List<OrderSummary> orderSummaries = new LinkedList<OrderSummary>();
		
		try {
			// Malformed text gives an empty list. A non-object element ends the loop and keeps
			// only the summaries parsed before it; for example, a three-element array whose last
			// entry is a number yields elements 0 and 1.
			JSONArray jarr = new JSONArray(jsonStr);
			int cnt = jarr.length();
			for (int i = 0; i < cnt; i++) {
				orderSummaries.add(parse(jarr.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return orderSummaries;
	}

}
