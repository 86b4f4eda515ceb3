/*
 * Clears the four in-memory UserSession fields, then overwrites each of their stored keys with
 * null through PreferenceHelper and the app context.
 */
package waco.calrovan.orderpro.ui.tools;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;

/**
 * Forgets the logged-in state, in memory and in the stored preferences, so that
 * UserSession.restoreLogin() fails until the next login. The remembered account and password stay.
 */
public class LoginStateUtil {
	public static void clear() {
		// Memory is cleared as well as storage, so any code in this process that reads UserSession
		// also sees no user.
		UserSession.currentUser = null;
		UserSession.workerInfo = null;
		UserSession.financialInfo = null;
		UserSession.sessionId = null;
		// Only these four keys are touched; the account and password keys are not in this list.
		String[] keys = { "key_user_detailinfo", "key_sessionID", "key_user_workerinfo",
				"key_user_finacialinfo" };
		for (String key : keys) {
			PreferenceHelper.saveString(AppConfig.appContext, key, null);
		}
	}
}
