/*
 * Reads an order's reminders from JSON, mapping each array element through parse.
 */
package com.calrovan.orderpro.bean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductRemind {
	public int remindId;
	public String remindContent;
	public static ProductRemind parse(JSONObject json){
		ProductRemind productRemind = new ProductRemind();
		try {
			// The strict getters stop at the first missing key, so a reminder without
			// ProductRemindID keeps id 0 and null content.
			productRemind.remindId = json.getInt("ProductRemindID");
			productRemind.remindContent = json.getString("RemindContent");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productRemind;
	}
	
	public static List<ProductRemind> parseList(JSONArray jarr){
		List<ProductRemind> productReminds = new LinkedList<ProductRemind>();
		int cnt = jarr.length();
		for (int i = 0; i < cnt; i++) {
			try {
				// Each element has its own try, so one bad element is skipped without losing the
				// rest.
				productReminds.add(parse(jarr.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return productReminds;
	}
}
