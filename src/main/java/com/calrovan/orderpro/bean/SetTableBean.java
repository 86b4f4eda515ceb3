/*
 * Maps one product-listing JSON object onto a serializable bean whose fields reuse the response
 * key names.
 */
package com.calrovan.orderpro.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTableBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized beans readable after compatible edits to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	
	public int ProductID;
	public String ProductName;
	public int OriginalPrice;
	public String IsSale;
	public int PreferentialPrice;
	public double DepositPrice;
	public String SmallPicUrl;
	public String State;
	public int Hits;
	public int SaleQuantity;
	
	public static SetTableBean get(JSONObject json){
		SetTableBean bean = new SetTableBean();
		try {
			// Every key is read with a strict getter, so the first missing or mistyped key ends
			// reading. For example, without IsSale, only ProductID, ProductName and OriginalPrice
			// are set and the rest stay null or 0.
			bean.ProductID = json.getInt("ProductID");
			bean.ProductName = json.getString("ProductName");
			bean.OriginalPrice = json.getInt("OriginalPrice");
			bean.IsSale = json.getString("IsSale");
			bean.PreferentialPrice = json.getInt("PreferentialPrice");
			bean.DepositPrice = json.getDouble("DepositPrice");
			bean.SmallPicUrl = json.getString("SmallPicUrl");
			bean.State = json.getString("State");
			bean.Hits = json.getInt("Hits");
			bean.SaleQuantity = json.getInt("SaleQuantity");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
