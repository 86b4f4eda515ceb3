/*
 * Serializes a user profile to and from a two-level JSON envelope. toString puts the profile
 * fields, most of them inherited from FriendBean, into an inner object stored as a string under
 * UserInfo, with an empty array string under UserHobbies. getUserBean unwraps both strings and
 * hands them to parseJSONObject. get returns the same result typed as FriendBean.
 */
package com.calrovan.orderpro.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import waco.calrovan.android.data.FriendBean;

public class UserBean extends waco.calrovan.android.data.FriendBean {

	public String Status;

	/**
	 * These fields start with defaults, so a UserBean that failed to parse still serializes zeros
	 * for them and empty strings for Tel and publishFlag.
	 */
	public int Profession = 0;
	public int Salary = 0;
	public int Marital = 0;
	public int LoginTimes = 0;
	public int ContinuationTimes = 0;
	public String Account;
	public String Password;
	public String Tel="";
	public int RoleID =0;
	public String publishFlag = "";

	public static FriendBean get(String jsonstr) {
		return getUserBean(jsonstr);
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		JSONObject uinfo = new JSONObject();
		try {
			uinfo.put("UID", UID);
			uinfo.put("Account", Account);
			uinfo.put("Nickname", Nickname);
			uinfo.put("IconPicUrl", IconPicUrl);
			uinfo.put("Constellation", Constellation);
			uinfo.put("Age", Age);
			uinfo.put("Mood", Mood);
			uinfo.put("Sex", Sex);
			uinfo.put("PointsNum", PointsNum);
			uinfo.put("Profession", Profession);
			uinfo.put("Salary", Salary);
			uinfo.put("Marital", Marital);
			uinfo.put("LoginTimes", LoginTimes);
			uinfo.put("ContinuationTimes", ContinuationTimes);
			uinfo.put("Status", Status);
			uinfo.put("Tel", Tel);
			uinfo.put("RoleID", RoleID);
			uinfo.put("PublishFlag", publishFlag);
			
			JSONArray jarr = new JSONArray();
			// Storing the nested object as a string yields a quoted, escaped value under UserInfo;
			// getUserBean accepts this because optString returns the text of a nested value in
			// either form.
			json.put("UserInfo", uinfo.toString());
			json.put("UserHobbies", jarr.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public static UserBean getUserBean(String jsonstr) {
		UserBean u = new UserBean();
		try {
			JSONObject json = new JSONObject(jsonstr);
			// A missing UserInfo or UserHobbies key gives "", which the constructors below reject,
			// so the blank UserBean above is returned even if the other key is valid.
			String userinfo = json.optString("UserInfo");
			String userhobbies = json.optString("UserHobbies");
			u = parseJSONObject(new JSONObject(userinfo),new JSONArray(userhobbies));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return u;
	}

	public static UserBean parseJSONObject(JSONObject jobj,JSONArray jarr) {
		UserBean u = new UserBean();
		// The getters are strict and stop at the first missing key. Status, Tel and PublishFlag use
		// optString, so if they are absent they become "", not null.
		try {
			u.UID = jobj.getInt("UID");
			u.Account = jobj.getString("Account");
			u.Nickname = jobj.getString("Nickname");
			u.IconPicUrl = jobj.getString("IconPicUrl");
			u.Constellation = jobj.getInt("Constellation");
			u.Age = jobj.getInt("Age");
			u.Mood = jobj.getInt("Mood");
			u.Sex =jobj.getInt("Sex");
			u.PointsNum = jobj.getInt("PointsNum");
			u.LoginTimes = jobj.getInt("LoginTimes");
			u.ContinuationTimes = jobj.getInt("ContinuationTimes");
			u.Status = jobj.optString("Status");
			u.Tel = jobj.optString("Tel");
			u.publishFlag = jobj.optString("PublishFlag");
			u.Profession = jobj.getInt("Profession");
			u.Salary = jobj.getInt("Salary");
			u.Marital = jobj.getInt("Marital");
			u.RoleID = jobj.getInt("RoleID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return u;
	}

}
