/*
 * Base for session-bound requests. Subclasses fill params and start the network call in request,
 * and UserFetchCallback feeds the reply back through parseResponse and, on a 0 code, parseData.
 * retried and attempts are kept here so the callback can mark a fetcher as already retried once
 * after a -1 code. tryAutoLogin is what that retry uses to log in again with the stored account
 * and password.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.JsonUtils;
import waco.calrovan.android.net.StringResultCallback;
import waco.calrovan.orderpro.ui.tools.LogUtil;

/**
 * @fun 封装基本的网络请求过程，以后的request都继承自此. 结果采用json, 返回至主线程handler.
 *      只解析了标准结果码和错误提示.
 */

public abstract class BaseUserFetcher {
    protected int resultCode;
    /**
     * Kept until a reply is parsed; parseResponse then overwrites it, with an empty string when
     * ErrorDesc is absent.
     */
    protected String errorMessage = "请求失败,请重试";
    protected Map<String, String> params = new LinkedHashMap<String, String>();

    protected abstract void parseData(JSONObject response) throws Exception;

    boolean retried = false;
    int attempts = 0;

    public int getResultCode() {
        return resultCode;
    }

    /**
     * 返回错误信息
     * 
     * @return
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 解析返回码和错误信息
     * 
     * @param response
     * @return
     * @throws Exception
     */
    public JSONObject parseResponse(String response) throws Exception {
        JSONObject jData = new JSONObject(response);
        // optInt yields 0 when Code is missing, and 0 is the success code both callbacks test, so
        // such a reply is treated as success.
        resultCode = jData.optInt("Code");
        errorMessage = jData.optString("ErrorDesc");
        return jData;
    }

    /**
     * createCallback
     * 
     * @param handler
     */
    protected StringResultCallback createCallback(final Handler handler) {
        return new UserFetchCallback(this, handler);
    }

    /**
     * 发起网络请求，结果返回至handler
     * 
     * @param handler
     */
    public abstract void request(Handler handler);

    public boolean tryAutoLogin() {
        LogUtil.d("BaseUserFetcher", "START　A TASK FOR LOGIN.");
        boolean success = false;
        if (UserSession.restoreLogin()) {
            // Only login type 0 is re-logged in; for any other type, or when restoreLogin fails,
            // success stays false.
            if (UserSession.loginType == 0) {
                String account = PreferenceHelper.getString(AppConfig.appContext, "account", "");
                String password = PreferenceHelper.getString(AppConfig.appContext, "password", "");
                SimpleLoginFetcher fetcher = new SimpleLoginFetcher();
                success = fetcher.simpleLogin(account, password);
            }
        }
        return success;
    }

    protected String toJson(Map<String, String> params) {
        return JsonUtils.toJson(params);
    }
}
