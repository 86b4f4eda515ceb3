/*
 * Converts payment records between JSON and objects. parse reads one record, parseList maps a raw
 * JSON array string through parse, and toString writes back the same seven keys, so a record
 * survives a round trip through toString and parse.
 */
package com.calrovan.orderpro.bean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//流水
public class PaymentRecord {
	public int cash;
	public int payType;
	public String payTypeName;
	public String addDate;
	public String orderId;
	public String state;
	public String stateName;
	
	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("Cash",cash);
			json.put("PayType",payType);
			json.put("PayTypeName",payTypeName);
			json.put("AddDate",addDate);
			json.put("OrderID",orderId);
			json.put("State",state);
			json.put("StateName",stateName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	public static PaymentRecord parse(JSONObject json){
		PaymentRecord record = new PaymentRecord();
		// Cash is an int from optInt, so a fractional amount such as 9.9 is truncated to 9 and a
		// missing one is 0.
		record.cash = json.optInt("Cash");
		record.payType = json.optInt("PayType");
		record.payTypeName = json.optString("PayTypeName");
		record.addDate = json.optString("AddDate");
		record.orderId = json.optString("OrderID");
		record.state = json.optString("State");
		record.stateName = json.optString("StateName");
		return record;
	}
	
	public static List<PaymentRecord> parseList(String jsonstr){
		List<PaymentRecord> paymentRecords = new LinkedList<PaymentRecord>();
		try {
			// A malformed string yields an empty list, and a non-object element stops the loop
			// after the records already added.
			JSONArray jarr = new JSONArray(jsonstr);
			int cnt = jarr.length();
			for (int i = 0; i < cnt; i++) {
				paymentRecords.add(parse(jarr.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paymentRecords;
	}
}
