/*
 * Holds a member's account state read from one JSON object; toString writes the same five keys
 * parse reads, so parsing its output reproduces the values of a parsed member.
 */
package com.calrovan.orderpro.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfo {
	public int uid;
	public String deadline;
	public String isExpire;
	public int roleType;
	public int memberLevel;

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("UID",uid);
			json.put("Deadline",deadline);
			json.put("IsExpire",isExpire);
			json.put("RoleType",roleType);
			json.put("MemberLevel",memberLevel);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return json.toString();
	}
	
	/*
	 * 会员
	 */
	public static MemberInfo parse(JSONObject json) {
		// Missing keys leave ints at 0 and strings as "", so a member with no IsExpire key gets
		// isExpire "" rather than null.
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.uid = json.optInt("UID");
		memberInfo.deadline = json.optString("Deadline");
		memberInfo.isExpire = json.optString("IsExpire");
		memberInfo.roleType = json.optInt("RoleType");
		memberInfo.memberLevel = json.optInt("MemberLevel");
		return memberInfo;
	}
}
