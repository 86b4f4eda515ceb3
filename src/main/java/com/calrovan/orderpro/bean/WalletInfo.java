/*
 * Converts wallet details between JSON and objects. parse reads each key into a field, and
 * parseJson wraps it for a raw string. toString writes the same twelve keys back, so a wallet
 * survives a round trip through toString and parseJson.
 */
package com.calrovan.orderpro.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfo {
	//钱包明细
	//UID
	//Balance	--账号余额
	//Income	--累计收入
	//Expenditure	--累计支出
	//Withdrawals	--累计提现
	//AliAccount	--支付宝账号
	//AliName	--支付宝实名
	//BankCard	--银行卡号
	//BankTypeID
	//BankTypeName	--银行简称
	//BankUserName	--姓名
	//Bank
	public int uid;
	public int balance;
	public int income;
	public int expenditure;
	public int withdrawals;
	/**
	 * The string fields start as "", so a wallet built without parse writes empty strings rather
	 * than dropping those keys.
	 */
	public String aliAccount = "";
	public String aliName = "";
	public String bankCard = "";
	/**
	 * BankTypeID is a string here even though BankType holds it as an int; optString turns a
	 * numeric 3 into "3".
	 */
	public String bankTypeId = "";
	public String bankTypeName = "";
	public String bankUserName = "";
	public String bank = "";
	
	public static WalletInfo parseJson(String jsonStr){
		WalletInfo walletInfo = new WalletInfo();
		try {
			// Malformed text returns the blank wallet above, with amounts 0 and strings "".
			walletInfo = parse(new JSONObject(jsonStr));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return walletInfo;
	}
	
	public static WalletInfo parse(JSONObject json){
		WalletInfo walletInfo = new WalletInfo();
		walletInfo.uid = json.optInt("UID");
		// Amounts are ints from optInt, so a fractional balance such as 5.5 reads as 5.
		walletInfo.balance = json.optInt("Balance");
		walletInfo.income = json.optInt("Income");
		walletInfo.expenditure = json.optInt("Expenditure");
		walletInfo.withdrawals = json.optInt("Withdrawals");
		walletInfo.aliAccount = json.optString("AliAccount");
		walletInfo.aliName = json.optString("AliName");
		walletInfo.bankCard = json.optString("BankCard");
		walletInfo.bankTypeId = json.optString("BankTypeID");
		walletInfo.bankTypeName = json.optString("BankTypeName");
		walletInfo.bankUserName = json.optString("BankUserName");
		walletInfo.bank = json.optString("Bank");
		return walletInfo;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("UID",uid);
			json.put("Balance",balance);
			json.put("Income",income);
			json.put("Expenditure",expenditure);
			json.put("Withdrawals",withdrawals);
			json.put("AliAccount",aliAccount);
			json.put("AliName",aliName);
			json.put("BankCard",bankCard);
			json.put("BankTypeID", bankTypeId);
			json.put("BankTypeName", bankTypeName);
			json.put("BankUserName", bankUserName);
			json.put("Bank", bank);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
