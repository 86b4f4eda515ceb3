/*
 * Maps one credit-level JSON object onto public fields; absent keys become "" for the three
 * strings and 0 for Level, so parse yields no null strings.
 */
package com.calrovan.orderpro.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class CreditLevelBean implements Serializable {
	public String MaxValue;
	public String MinValue;
	public String Type;
	public int Level;
	
	public static CreditLevelBean parse(JSONObject json){
		CreditLevelBean bean = new CreditLevelBean();
		bean.MaxValue = json.optString("MaxValue");
		bean.MinValue = json.optString("MinValue");
		bean.Type = json.optString("Type");
		bean.Level = json.optInt("Level");
		return bean;
	}
}
