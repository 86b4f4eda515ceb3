/*
 * Base for JSON requests whose replies go through FetchCallback. The callback calls parseResponse
 * to read the standard envelope. Only when resultCode is 0 does it then pass the same parsed
 * object to the subclass's parseData. resultCode and errorDesc stay on the instance, so the caller
 * can read them after the handler message arrives.
 */
package com.calrovan.orderpro.request;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import waco.calrovan.android.net.JsonUtils;
import waco.calrovan.android.net.StringResultCallback;

/**
 * @fun   封装基本的网络请求过程，以后的request都继承自此.
 *        结果采用json, 返回至主线程handler.
 *        只解析了标准结果码和错误提示.
 */
public abstract class BaseJsonFetcher {
    protected String errorDesc;
    protected int resultCode;
    protected Map<String, String> params = new LinkedHashMap<String, String>();

    protected abstract void parseData(JSONObject response) throws Exception;
    
    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * Uses getInt and getString, so a reply without Code or ErrorDesc throws here, and
     * FetchCallback reports that as -98.
     */
    public JSONObject parseResponse(String response) throws Exception {
        JSONObject jData = new JSONObject(response);
        resultCode = jData.getInt("Code");
        errorDesc = jData.getString("ErrorDesc");
        return jData;
    }
   
    protected StringResultCallback createCallback(Handler handler) {
        return new FetchCallback(this, handler);
    }
    
    protected String toJson(Map<String, String> params) {
        return JsonUtils.toJson(params);
    }
}
