/*
 * Reads a delay-time record from a response that wraps it in a ProductOrderDelayTimeList array, as
 * in the sample kept above parse; only the first element of that array is used.
 */
package com.calrovan.orderpro.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DelayTimeBean implements Serializable{
	public String DelayReasons;
	public String ExpectedTime;
	public String DelayTime;
	public String ReservationTable;
	public String AddDate;
	public String State;
	public String StateName;
	public int id;


//	{  
//	     "ProductOrderDelayTimeList":[  
//	        {  
//	           "AddDate":"",  
//	           "DelayReasons":"",  
//	           "DelayTime":"",  
//	           "ExpectedTime":"",  
//	           "Id":0,
//	           "ReservationTable":"",  
//	           "State":"",  
//	           "StateName":""  
//	        }  
//	     ]  
//	}
	
	public static DelayTimeBean parse(JSONObject json){
		DelayTimeBean bean = new DelayTimeBean();
		JSONObject dataObject;
		try {
			// A missing list, an empty list or a non-object first element throws here, and the
			// bean is returned with every String field null and id 0, since none was assigned.
			dataObject = json.getJSONArray("ProductOrderDelayTimeList").getJSONObject(0);
			
			bean.DelayReasons = dataObject.optString("DelayReasons");
			bean.ExpectedTime = dataObject.optString("ExpectedTime");
			bean.DelayTime = dataObject.optString("DelayTime");
			bean.ReservationTable = dataObject.optString("ReservationTable");
			bean.AddDate = dataObject.optString("AddDate");
			bean.State = dataObject.optString("State");
			bean.StateName = dataObject.optString("StateName");
			// The key is "Id", not "ID" as in ProductNotice.
			bean.id = dataObject.optInt("Id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
