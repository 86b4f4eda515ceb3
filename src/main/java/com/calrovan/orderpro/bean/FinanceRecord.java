/*
 * Holds one account ledger entry and converts it to and from JSON. fromJson(JSONObject) reads each
 * field under a fixed key. toString writes the fields back under those same keys, so its output
 * can be fed to fromJson(String). listFromJson applies fromJson to each element of a JSON array. A
 * JSONException is printed instead of thrown, so the String-based readers still return a record or
 * a list.
 */
package com.calrovan.orderpro.bean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户记录
 *
 */
public class FinanceRecord {
		public int uid; // id
		public String orderId;
		public String serialNumber;
		public int type;
		public String typeName;
		public String productName;
		public String remarks;
		public int dealingUserId;
		public String dealingUserPicUrl;
		public String dealingUserName;
		public String dealingUserTel;
		public int income;
		public int expenditure;
		public int balance;
		public int channels;
		public String channelsName;
		public String addDate;

		/**
		 * These seven fields start as empty strings, unlike the fields above. A default record
		 * therefore has "" here but null in the other string fields and 0 in the numbers.
		 */
		public String aliAccount = "";
		public String aliName = "";
		public String bankCard = "";
		public String bankTypeId = "";
		public String bankTypeName = "";
		public String bankUserName = "";
		public String bank = "";

		/**
		 * If the text is not a JSON object, the error is printed and the default record built on
		 * the line below is returned.
		 */
		public static FinanceRecord fromJson(String json) {
			FinanceRecord obj = new FinanceRecord();
			try {
				obj = fromJson(new JSONObject(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return obj;
		}

		public static FinanceRecord fromJson(JSONObject json) {
			FinanceRecord obj = new FinanceRecord();
			// optInt and optString do not throw on a missing key. They yield 0 or an empty string
			// instead, so an absent key leaves no null string set by this method.
			obj.uid = json.optInt("UID");
			obj.orderId = json.optString("OrderID");
			obj.serialNumber = json.optString("SerialNumber");
			obj.type = json.optInt("Type");
			obj.typeName = json.optString("TypeName");
			obj.productName = json.optString("ProductName");
			obj.remarks = json.optString("Remarks");
			obj.dealingUserId = json.optInt("DealingUserID");
			obj.dealingUserPicUrl = json.optString("DealingUserPicUrl");
			obj.dealingUserName = json.optString("DealingUserName");
			obj.dealingUserTel = json.optString("DealingUserTel");
			obj.income = json.optInt("Income");
			obj.expenditure = json.optInt("Expenditure");
			obj.balance = json.optInt("Balance");
			obj.channels = json.optInt("Channels");
			obj.channelsName = json.optString("ChannelsName");
			obj.addDate = json.optString("AddDate");

			obj.aliAccount = json.optString("AliAccount");
			obj.aliName = json.optString("AliName");
			obj.bankCard = json.optString("BankCard");
			obj.bankTypeId = json.optString("BankTypeID");
			obj.bankTypeName = json.optString("BankTypeName");
			obj.bankUserName = json.optString("BankUserName");
			obj.bank = json.optString("Bank");

			return obj;
		}

		@Override
		public String toString() {
			JSONObject json = new JSONObject();
			try {
				// Keys match those read by fromJson, so the returned text can be read back by
				// fromJson(String).
				json.put("UID", uid);
				json.put("OrderID", orderId);
				json.put("SerialNumber", serialNumber);
				json.put("Type", type);
				json.put("TypeName", typeName);
				json.put("ProductName", productName);
				json.put("Remarks", remarks);
				json.put("DealingUserID", dealingUserId);
				json.put("DealingUserPicUrl", dealingUserPicUrl);
				json.put("DealingUserName", dealingUserName);
				json.put("DealingUserTel", dealingUserTel);
				json.put("Income", income);
				json.put("Expenditure", expenditure);
				json.put("Balance", balance);
				json.put("Channels", channels);
				json.put("ChannelsName", channelsName);
				json.put("AddDate", addDate);

				json.put("AliAccount", aliAccount);
				json.put("AliName", aliName);

				json.put("BankCard", bankCard);
				json.put("BankTypeID", bankTypeId);
				json.put("BankTypeName", bankTypeName);
				json.put("BankUserName", bankUserName);
				json.put("Bank", bank);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json.toString();
		}
		
		public static Collection<? extends FinanceRecord> listFromJson(
				String data) {
			// Records keep array order. If the text is not an array, or an element is not an
			// object, parsing stops, the error is printed and the records read so far are
			// returned, so the result is never null.
			List<FinanceRecord> list = new LinkedList<FinanceRecord>();
			try {
				JSONArray array = new JSONArray(data);
				for (int i = 0, len = array.length(); i < len; i++) {
					list.add(fromJson(array.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}

	}
