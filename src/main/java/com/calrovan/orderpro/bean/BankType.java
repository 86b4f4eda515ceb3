/*
 * Converts bank-type entries between JSON and objects. parse reads one object and parseList maps
 * an array through parse. parseJson wraps parse for a raw string, and toString writes back the
 * same BankTypeID and BankName keys, so parseJson(bankType.toString()) rebuilds the same values.
 */
package com.calrovan.orderpro.bean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//银行简称
public class BankType {
	public String bankName="";
	public int bankTypeId;

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("BankTypeID",bankTypeId);
			json.put("BankName",bankName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	public static BankType parseJson(String jsonstr){
		BankType bankType = new BankType();
		try {
			// If the text is not a JSON object, the blank instance created above is returned, with
			// id 0 and an empty name.
			bankType = parse(new JSONObject(jsonstr));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bankType;
	}
	
	public static BankType parse(JSONObject json){
		BankType bankType = new BankType();
		bankType.bankTypeId = json.optInt("BankTypeID");
		bankType.bankName = json.optString("BankName");
		return bankType;
	}
	
	public static List<BankType> parseList(JSONArray jarr){
		List<BankType> bankTypes = new LinkedList<BankType>();
		try {
			int cnt = jarr.length();
			for (int i = 0; i < cnt; i++) {
				// A non-object element throws out of the loop, so the list keeps only the entries
				// before it.
				bankTypes.add(parse(jarr.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bankTypes;
	}
}
