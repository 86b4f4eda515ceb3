/*
 * Converts product evaluations between JSON and objects. parse reads one object, parseJson wraps
 * it for a raw string, and parseList maps a JSON array string through parse. toString writes the
 * same eleven keys parse reads, so an evaluation survives a round trip through toString and
 * parseJson.
 */
package com.calrovan.orderpro.bean;

import java.util.Collection;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//评价
public class ProductEvaluation {
	public int productId;
	public String productName;
	public int productOrderId;
	/**
	 * ProductOrder is a separate string key, read independently of the numeric ProductOrderID.
	 */
	public String productOrder;
	public String addDate;
	public int evaluation;
	public String evaluationDesc;
	public String evaluationContent;
	public int buyerUid;
	public String buyerName;
	public String buyerPicUrl;

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("ProductID",productId);
			json.put("ProductName",productName);
			json.put("ProductOrderID",productOrderId);
			json.put("ProductOrder",productOrder);
			json.put("AddDate",addDate);
			json.put("Evaluation",evaluation);
			json.put("EvaluationDesc",evaluationDesc);
			json.put("EvaluationContent",evaluationContent);
			json.put("BuyerUID",buyerUid);
			json.put("BuyerName",buyerName);
			json.put("BuyerPicUrl",buyerPicUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	public static ProductEvaluation parseJson(String jsonstr) {
		ProductEvaluation productEvaluation = new ProductEvaluation();
		try {
			// If the text is not a JSON object, the blank instance above is returned, with numbers
			// 0 and strings null.
			productEvaluation = parse(new JSONObject(jsonstr));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productEvaluation;
	}
	
	public static ProductEvaluation parse(JSONObject json) {
		ProductEvaluation productEvaluation = new ProductEvaluation();
		productEvaluation.productId = json.optInt("ProductID");
		productEvaluation.productName = json.optString("ProductName");
		productEvaluation.productOrderId = json.optInt("ProductOrderID");
		productEvaluation.productOrder = json.optString("ProductOrder");
		productEvaluation.addDate = json.optString("AddDate");
		// A missing Evaluation reads as 0, which cannot be told apart from an explicit 0.
		productEvaluation.evaluation = json.optInt("Evaluation");
		productEvaluation.evaluationDesc = json.optString("EvaluationDesc");
		productEvaluation.evaluationContent = json.optString("EvaluationContent");
		productEvaluation.buyerUid = json.optInt("BuyerUID");
		productEvaluation.buyerName = json.optString("BuyerName");
		productEvaluation.buyerPicUrl = json.optString("BuyerPicUrl");
		return productEvaluation;
	}
	
	/**
	 * The wildcard return type lets callers read the elements or pass the collection to addAll,
	 * but not add to it through this type.
	 */
	public static Collection<? extends ProductEvaluation> parseList(String jsonstr) {
		Collection<ProductEvaluation> evaluations = new LinkedList<ProductEvaluation>();
		try {
			// Malformed text yields an empty collection, and a non-object element ends parsing
			// after the evaluations already added.
			JSONArray jarr = new JSONArray(jsonstr);
			int cnt = jarr.length();
			for (int i = 0; i < cnt; i++) {
				evaluations.add(parse(jarr.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return evaluations;
	}
}
