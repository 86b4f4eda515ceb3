/*
 * Logs in with account, password and device id, then stores the returned user and session. Two
 * paths reach handleLoginData. In one, request posts the params and UserFetchCallback calls
 * parseData on a 0 code. In the other, onSuccess, the NetFetcher listener, parses the envelope
 * itself and clears login state on a non-zero code or a failure. Either path writes the user,
 * session id and perfect degree to UserSession and preferences.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import com.calrovan.orderpro.bean.UserBean;

import org.json.JSONArray;
import org.json.JSONObject;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetFetcher;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.LoginStateUtil;

/**
 * 登录
 * 
 */
public class LoginFetcher extends BaseUserFetcher implements NetFetcher.FetchListener {

	/**
	 * 设置所需要的参数
	 * 
	 * @param user
	 * @param password
	 * @param isAuto
	 * @param deviceID
	 */
	public void setLoginParams(String user, String password, boolean isAuto, String deviceID) {
		// params never hold a SessionID, so a re-login retry resends them as they are.
		params.clear();
		params.put("Account", user);
		params.put("Pwd", password);
		params.put("DeviceID", deviceID);
	}

	/**
	 * 解析返回的数据
	 */
	@Override
	protected void parseData(JSONObject response) throws Exception {
		handleLoginData(response);
	}

	private void saveLoginInfo(UserBean bean, String sessionID,
                               double perfectDegree) {
		UserSession.setCurrentUser(bean);
		UserSession.setSessionId(sessionID);
		UserSession.setPerfectDegree(perfectDegree);
        PreferenceHelper.saveString(AppConfig.appContext, "key_user_detailinfo", bean.toString());
		// Reads UID back from UserSession, so setCurrentUser must run first. Login type 0, saved
		// next, is the only type tryAutoLogin re-logs in with.
		PreferenceHelper.saveInt(AppConfig.appContext, "key_user_uid", UserSession.getCurrentUser().UID);
		PreferenceHelper.saveInt(AppConfig.appContext, "key_login_type", 0);
		PreferenceHelper.saveString(AppConfig.appContext, "key_sessionID", UserSession.getSessionId());
	}

	/**
	 * Http：POST User/Login
	 */
	@Override
	public void request(Handler handler) {
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/");
		url.appendPath("User").appendPath("Login");
		url.addParam("ReqMsg", String.valueOf(toJson(params)));
		net.preparePost(url);
		net.setListener(createCallback(handler));
		net.start();
	}

	@Override
	public void onSuccess(String content) {
		try {
			parseResponse(content);
			if (resultCode != 0) {
				LoginStateUtil.clear();
			} else {
				handleLoginData(new JSONObject(content));
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(e);
		}
	}

	@Override
	public void onFailure(Throwable e) {
		LoginStateUtil.clear();
	}

	/**
	 * Throws when UserInfo, UserHobbies or SessionID is missing. The rethrow lets the callback
	 * send -98, or sends onSuccess into onFailure. PerfectDegree uses optDouble, so it is NaN when
	 * absent.
	 */
	private void handleLoginData(JSONObject response) throws Exception {
		// 解析后直接保存信息
		try {
			JSONObject userInfo = response.getJSONObject("UserInfo");
			JSONArray hobbies = response.getJSONArray("UserHobbies");
			saveLoginInfo(UserBean.parseJSONObject(userInfo, hobbies),
					userInfo.getString("SessionID"),
					response.optDouble("PerfectDegree"));
			LogUtil.d("LoginFetch", "PerfectDegree: "+response.optDouble("PerfectDegree"));
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
