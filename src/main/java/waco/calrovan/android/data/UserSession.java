/*
 * Holds the logged-in user's state in static fields: the user bean, shop and wallet details,
 * session id and login flags. The session id, shop info and wallet info are read back from
 * SharedPreferences through PreferenceHelper when the in-memory field is empty. The shop and
 * wallet setters keep the object in memory and persist its toString text, which the getters parse
 * back lazily. restoreLogin rebuilds the user from the saved JSON. Everything here reads
 * AppConfig.appContext, so it must be set first.
 */
package waco.calrovan.android.data;

import android.text.TextUtils;

import com.calrovan.orderpro.bean.ShopInfo;
import com.calrovan.orderpro.bean.UserBean;
import com.calrovan.orderpro.bean.WalletInfo;

import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * 该类用于保存用户的一些相关信息
 * 
 */
public class UserSession {

	public static UserBean currentUser;
	public static ShopInfo workerInfo;
	public static WalletInfo financialInfo;
	public static String sessionId;
	public static boolean bindWeibo = false;
	public static double perfectDegree = 0.0;

	// 登录方式
	public static int loginType = 0;
	
	public static UserBean getCurrentUser() {
		return currentUser;
	}

	public static void setCurrentUser(UserBean mCurrentUser) {
		currentUser = mCurrentUser;
	}

	/**
	 * The stored id is copied into the field only if it is non-empty. For example, if the field is
	 * null and "key_sessionID" holds "", the call returns null.
	 */
	public static String getSessionId() {

		if (!TextUtils.isEmpty(sessionId)) {
			return sessionId;
		} else {
			String tempid = PreferenceHelper.getString(AppConfig.appContext,
					"key_sessionID", "");
			if (!TextUtils.isEmpty(tempid)) {
				sessionId = tempid;
			}
		}
		return sessionId;
	}

	/**
	 * Sets memory only; it does not write "key_sessionID", so the stored id is whatever was saved
	 * elsewhere.
	 */
	public static void setSessionId(String sessionId) {
		UserSession.sessionId = sessionId;
	}

	public static void setPerfectDegree(double perfectDegree) {
		UserSession.perfectDegree = perfectDegree;
	}

	/**
	 * loginType is reloaded on every call. The method returns true only when saved user info
	 * exists and a session id is available, either in memory or under "key_sessionID". Otherwise
	 * currentUser is left unchanged.
	 */
	public static boolean restoreLogin() {

		boolean restored = false;
		String userInfo = PreferenceHelper.getString(AppConfig.appContext,
				"key_user_detailinfo", null);

		// 读取用户上一次登录时的信息
		UserSession.loginType = PreferenceHelper.getInt(
				AppConfig.appContext, "key_login_type", 0);

		if (!StringUtils.isEmpty(userInfo)) {
			// A session id already in memory takes precedence over the stored one.
			if (!StringUtils.isEmpty(sessionId)) {
				setCurrentUser(UserBean.getUserBean(userInfo));
				UserSession.bindWeibo = PreferenceHelper.getBoolean(
						AppConfig.appContext, "hasBindWeibo", false);
				restored = true;
			} else {

				String sessId = PreferenceHelper.getString(AppConfig.appContext,
						"key_sessionID", "");
				if (!StringUtils.isEmpty(sessId)) {
					setCurrentUser(UserBean.getUserBean(userInfo));
					sessionId = sessId;
					restored = true;

					UserSession.bindWeibo = PreferenceHelper.getBoolean(
							AppConfig.appContext, "hasBindWeibo", false);
				}
			}
		}
		return restored;
	}

	/**
	 * 保存店铺详情
	 * 
	 * @param shopInfo
	 */
	public static void setWorkerInfo(ShopInfo shopInfo) {
		// shopInfo must be non-null, because its toString output is what gets persisted.
		workerInfo = shopInfo;
		PreferenceHelper.saveString(AppConfig.appContext,
				"key_user_workerinfo", shopInfo.toString());
	}

	/**
	 * 获取店铺详情
	 * 
	 * @return 店铺详情
	 */
	public static ShopInfo getWorkerInfo() {
		// After the first successful parse the result is cached in workerInfo, so later calls skip
		// preferences. The method returns null when nothing is stored.
		ShopInfo worker = null;
		if (workerInfo != null) {
			worker = workerInfo;
		} else {
			String userInfo = PreferenceHelper.getString(
					AppConfig.appContext, "key_user_workerinfo", null);
			if (!StringUtils.isEmpty(userInfo)) {
				workerInfo = ShopInfo.parseJson(userInfo);
			}
			worker = workerInfo;
		}
		return worker;
	}

	/**
	 * 保存财务信息
	 * 
	 * @param walletInfo
	 */
	public static void setFinancialInfo(WalletInfo walletInfo) {
		financialInfo = walletInfo;
		PreferenceHelper.saveString(AppConfig.appContext,
				"key_user_finacialinfo", walletInfo.toString());
	}

	/**
	 * 获取财务信息
	 * 
	 * @return 财务信息
	 */
	public static WalletInfo getFinancialInfo() {
		// Follows the same cache-then-preferences order as getWorkerInfo, using
		// "key_user_finacialinfo".
		WalletInfo mWalletinfo = null;
		if (financialInfo != null) {
			mWalletinfo = financialInfo;
		} else {
			String financial = PreferenceHelper.getString(
					AppConfig.appContext, "key_user_finacialinfo", null);
			if (!StringUtils.isEmpty(financial)) {
				financialInfo = WalletInfo.parseJson(financial);
			}
			mWalletinfo = financialInfo;
		}
		return mWalletinfo;
	}
}
