/*
 * Holds a shop's profile and converts it to and from JSON. parse copies each key into a field, and
 * parseJson wraps parse for a raw string. toString writes the same keys back, so
 * parseJson(info.toString()) rebuilds the profile. The three Double fields are boxed, so they can
 * be null on a newly constructed object but hold a number or NaN after parse.
 */
package com.calrovan.orderpro.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfo {

	//店铺详情
	//	UID
	//	StageName	--昵称
	//	IconPicUrl
	//	BigPicUrl	--店铺背景图
	//	InShop
	//	Level	--信用等级
	//	LevelType	--信用等级类型
	//	Reputably	--声望（好评率）
	//	Score	--评分
	//	Signature	--个性签名
	//	ZoneID	--地区
	//	Violations	--违规次数
	//	HighOpinions	--好评次数
	//	LowOpinions	--差评次数
	//	IDCard	--身份证号码
	//	IDCardPicUrl	--身份证照片路径
	//	State	--状态
	//	MaximumPublish	--最大发布单数
	//	WealthNum	--钱包余额
	//	ShopID	--商家ID
	//	ShopName	--店铺名称
	//	SalesQuantity	--销售数量
	//	Balance	--账号余额
	//	LicenseUrl	--营业执照
	//	ShopLat	--店铺纬度
	//	ShopLng	--店铺经度

	public int uid;
	public String stageName;
	public String iconPicUrl;
	public String bigPicUrl;
	public String inShop;
	public int level;
	public int levelType;
	/**
	 * Reputably, shopLat and shopLng start as null and become NaN after parse only when their keys
	 * are absent; toString handles both cases.
	 */
	public Double reputably;
	public int score;
	public String signature;
	public int zoneId;
	public int violations;
	public int highOpinions;
	public int lowOpinions;
	public String idCard;
	public String idCardPicUrl;
	public String state;
	public int maximumPublish;
	public int wealthNum;
	public int shopId;
	public String shopName;
	public int salesQuantity;
	/**
	 * Balance and WealthNum are ints from optInt, so 10.5 in the response becomes 10.
	 */
	public int balance;
	public String licenseUrl;
	public Double shopLat;
	public Double shopLng;

	@Override
	public String toString() {
		// JSONObject rejects NaN numbers by throwing JSONException, so a NaN double is left out
		// (put with null), and parse reads it back as NaN.
		JSONObject json = new JSONObject();
		try {
			json.put("UID",uid);
			// org.json's put with a null value removes the key, so a null string such as stageName
			// is left out and parse later reads it as "".
			json.put("StageName",stageName);
			json.put("BigPicUrl",bigPicUrl);
			json.put("IconPicUrl", iconPicUrl);
			json.put("InShop", inShop);
			json.put("Level", level);
			json.put("LevelType", levelType);
			json.put("Reputably", reputably != null && reputably.isNaN() ? null : reputably);
			json.put("Score", score);
			json.put("Signature", signature);
			json.put("ZoneID", zoneId);
			json.put("Violations", violations);
			json.put("LowOpinions", lowOpinions);
			json.put("HighOpinions", highOpinions);
			json.put("IDCard", idCard);
			json.put("IDCardPicUrl", idCardPicUrl);
			json.put("State", state);
			json.put("MaximumPublish", maximumPublish);
			json.put("WealthNum", wealthNum);
			json.put("ShopID", shopId);
			json.put("ShopName", shopName);
			json.put("SalesQuantity", salesQuantity);
			json.put("Balance", balance);
			json.put("LicenseUrl", licenseUrl);
			json.put("ShopLat", shopLat != null && shopLat.isNaN() ? null : shopLat);
			json.put("ShopLng", shopLng != null && shopLng.isNaN() ? null : shopLng);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	public static ShopInfo parseJson(String jsonStr){
		// Unlike BankType and WalletInfo, malformed text returns null here rather than a blank
		// object, so callers must check for null.
		ShopInfo shopInfo = null;
		try {
			shopInfo = parse(new JSONObject(jsonStr));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shopInfo;
	}
	
	public static ShopInfo parse(JSONObject json){
		ShopInfo shopInfo = new ShopInfo();
		shopInfo.uid = json.optInt("UID");
		shopInfo.stageName = json.optString("StageName");
		shopInfo.bigPicUrl = json.optString("BigPicUrl");
		shopInfo.iconPicUrl = json.optString("IconPicUrl");
		shopInfo.inShop = json.optString("InShop");
		shopInfo.level = json.optInt("Level");
		shopInfo.levelType = json.optInt("LevelType");
		// optDouble returns a primitive NaN for a missing or non-numeric key, so reputably is not
		// null after parse.
		shopInfo.reputably = json.optDouble("Reputably");
		shopInfo.score = json.optInt("Score");
		shopInfo.signature = json.optString("Signature");
		shopInfo.zoneId = json.optInt("ZoneID");
		shopInfo.violations = json.optInt("Violations");
		shopInfo.highOpinions = json.optInt("HighOpinions");
		shopInfo.lowOpinions = json.optInt("LowOpinions");
		shopInfo.idCard = json.optString("IDCard");
		shopInfo.idCardPicUrl = json.optString("IDCardPicUrl");
		shopInfo.state = json.optString("State");
		shopInfo.maximumPublish = json.optInt("MaximumPublish");
		// Missing ints default to 0, so a shop with no ShopID key gets shopId 0.
		shopInfo.wealthNum = json.optInt("WealthNum");
		shopInfo.shopId = json.optInt("ShopID");
		shopInfo.shopName = json.optString("ShopName");
		shopInfo.salesQuantity = json.optInt("SalesQuantity");
		shopInfo.balance = json.optInt("Balance");
		shopInfo.licenseUrl = json.optString("LicenseUrl");
		shopInfo.shopLat = json.optDouble("ShopLat");
		shopInfo.shopLng = json.optDouble("ShopLng");
		return shopInfo;
	}
}
