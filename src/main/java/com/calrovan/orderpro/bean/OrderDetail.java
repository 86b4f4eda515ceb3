/*
 * Builds one order's full detail from a response object with several parts. Scalar fields come
 * from the nested ProductOrder object, and the item and reminder arrays are handed to
 * ProductDetail.parseList and ProductRemind.parseList. The consume flag comes from a separate
 * ProductOrderControl object. parse reads these parts in that order into a fresh instance, so
 * nothing is shared between calls.
 */
package com.calrovan.orderpro.bean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

//订单详情
public class OrderDetail {
	public int buyerUid;
	public String customerName;
	public int buyerSex;
	public int buyerAge;
	public int buyerLevel;
	public int buyerLevelType;
	public int payDepositPrice;
	public String depositFate;
	public String tradingName;
	public String addDate;
	public String creditDesc;
	public String productName;
	public String state;
	public String stateDesc;
	public String stateName;
	public int isOrders;
	public int productId;
	public int evaluation;
	public String customerPicUrl;
	public String tel;
	public String consumerCode;
	public String reservationTable;
	public String expectedTime;
	public String actualTime;
	public int depositPrice;
	public int originalPrice;
	public int preferentialPrice;
	public String productLastUpdateTime;
	public String payStatus;
	public String payStatusName;
	public String consumptionTime;//消费时间
	public String orderId;//订单Id
	public String peopleNum;
	public List<ProductDetail> detailList;
	public List<ProductRemind> remindList;
	public int productOrderId;
	public int amount;
	public String canConsume;
	
	/**
	 * Starting both lists empty means a detail built without parse has no null lists; parse
	 * replaces them with the lists it builds.
	 */
	public OrderDetail(){
		detailList = new LinkedList<ProductDetail>();
		remindList = new LinkedList<ProductRemind>();
	}
	
	public static OrderDetail parse(JSONObject json){
		// optJSONObject returns null when ProductOrder is absent, so parse expects it present;
		// otherwise the next line throws NullPointerException.
		JSONObject productOrder = json.optJSONObject("ProductOrder");
		OrderDetail orderDetail = new OrderDetail();
		orderDetail.productOrderId = productOrder.optInt("ProductOrderID");
		orderDetail.productId = productOrder.optInt("ProductID");
		// Prices are read with optInt, which truncates a fractional value, so a PayDepositPrice of
		// 12.5 is stored as 12 and a missing one as 0.
		orderDetail.payDepositPrice = productOrder.optInt("PayDepositPrice");
		orderDetail.creditDesc = productOrder.optString("CreditDesc");
		orderDetail.productName = productOrder.optString("ProductName");
		orderDetail.orderId = productOrder.optString("OrderID");
		orderDetail.addDate = productOrder.optString("AddDate");
		orderDetail.state = productOrder.optString("State");
		orderDetail.stateDesc = productOrder.optString("StateDesc");
		orderDetail.stateName = productOrder.optString("StateName");
		orderDetail.tradingName = productOrder.optString("TradingName");
		orderDetail.buyerUid = productOrder.optInt("BuyerUID");
		orderDetail.buyerLevel = productOrder.optInt("BuyerLevel");
		orderDetail.buyerLevelType = productOrder.optInt("BuyerLevelType");
		orderDetail.isOrders = productOrder.optInt("IsOrders");
		orderDetail.customerName = productOrder.optString("CustomerName");
		orderDetail.depositFate = productOrder.optString("DepositFate");
		orderDetail.tel = productOrder.optString("Tel");
		orderDetail.consumerCode = productOrder.optString("ConsumerCode");
		orderDetail.reservationTable = productOrder.optString("ReservationTable");
		orderDetail.expectedTime = productOrder.optString("ExpectedTime");
		orderDetail.actualTime = productOrder.optString("ActualTime");
		orderDetail.depositPrice = productOrder.optInt("DepositPrice");
		orderDetail.originalPrice = productOrder.optInt("OriginalPrice");
		orderDetail.preferentialPrice = productOrder.optInt("PreferentialPrice");
		orderDetail.productLastUpdateTime = productOrder.optString("ProductLastUpdateTime");
		orderDetail.payStatus = productOrder.optString("PayStatus");
		orderDetail.payStatusName = productOrder.optString("PayStatusName");
		orderDetail.consumptionTime = productOrder.optString("ConsumptionTime");
		orderDetail.customerPicUrl = productOrder.optString("CustomerPicUrl");
		// The key is spelled Peoplenum, with a lower-case n, and the count is kept as a string.
		orderDetail.peopleNum = productOrder.optString("Peoplenum");
		orderDetail.amount = productOrder.optInt("Amount");
		orderDetail.evaluation = productOrder.optInt("Evaluation");
		orderDetail.buyerAge = productOrder.optInt("BuyerAge");
		orderDetail.buyerSex = productOrder.optInt("BuyerSex");
		// Both arrays are passed on as read. A missing one arrives as null, and the parseList
		// methods call length on it, so each array must be present even when empty.
		orderDetail.detailList = ProductDetail.parseList(json.optJSONArray("ProductOrderDetailList"));
		orderDetail.remindList = ProductRemind.parseList(json.optJSONArray("ProductOrderRemindList"));
		// Like ProductOrder, this object must be present for the next line to run; CanConsume is
		// kept as the raw string.
		JSONObject productOrderControl = json.optJSONObject("ProductOrderControl");
		orderDetail.canConsume = productOrderControl.optString("CanConsume");
		return orderDetail;
	}
	
}
