/*
 * Logs in with an account and password through NetFetcher; tryAutoLogin uses it for a re-login.
 * simpleLogin builds the request, signs the JSON body and posts it with a ResponseCallback
 * wrapping this object. As a FetchListener, onSuccess stores the new session id in UserSession and
 * preferences on a 0 code and clears login state on any other code.
 */
package com.calrovan.orderpro.request;

import org.json.JSONObject;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.JsonUtils;
import waco.calrovan.android.net.NetFetcher;
import waco.calrovan.android.net.RequestMsg;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.LoginStateUtil;

public class SimpleLoginFetcher extends BaseJsonFetcher implements NetFetcher.FetchListener {
    boolean loggedIn;

    @Override
    protected void parseData(JSONObject json) throws Exception {
        saveSession(json);
    }

    public boolean simpleLogin(String account, String password) {
        // Reset so that a value set by an earlier call is not returned.
        loggedIn = false;
        NetFetcher fetcher = new NetFetcher();
		UrlBuilder url = new UrlBuilder("https://shop-api.example/API/").appendPath("User").appendPath("SimpleLogin");
		RequestMsg req = new RequestMsg(url);
        req.put("Account", account);
        req.put("Pwd", password);
        ResponseCallback callback = new ResponseCallback(this);
        String body = JsonUtils.toSignedJson(req.getParams());
        // postWithSign receives both the plain JSON and the signed form of the same params.
        fetcher.postWithSign(url.toString(), JsonUtils.toJson(req.getParams()), body, callback);
        return loggedIn;
    }

    void saveSession(JSONObject json) {
        try {
            // 保存sessionid
            UserSession.setSessionId(json.optString("SessionID"));
            PreferenceHelper.saveString(AppConfig.appContext, "key_sessionID", UserSession.getSessionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String content) {
        try {
            parseResponse(content);
            if (resultCode != 0) {
                LoginStateUtil.clear();
            } else {
                saveSession(new JSONObject(content));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }

}
