/*
 * Sends a product's package list and reminder list in one request on the Shop/AddProductDetailII
 * path. setParams stores both lists as JSON array text. The overridden toJson turns that text back
 * into real arrays, so the lists are sent as nested JSON rather than as quoted strings. It
 * encrypts any Pwd or PwdNew values in the same pass. SubmitDetailHandler handles the reply.
 */
package com.calrovan.orderpro.packagedetail.api;

import android.os.Handler;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.crypto.PasswordCrypto;

public class SaveProductRequest extends BaseUserFetcher {

    // 在需要的地方，通过set传入自己需要的参数
    public void setParams(String deatileString, String remindstrings, int productid) {
        // 先把Parameter里面的清空了，以防万一，再添加参数
        this.params.clear();
        // Each list is added only when it is non-empty, so an empty list is left out of the
        // request entirely rather than sent as an empty value.
        this.params.put("SessionID", String.valueOf(UserSession.getSessionId()));
        if (!StringUtils.isEmpty(deatileString)) {
            this.params.put("DetailList", deatileString);
        }
        if (!StringUtils.isEmpty(remindstrings)) {
            this.params.put("RemindList", remindstrings);
        }
        this.params.put("ProductID", String.valueOf(productid));
    }

    @Override
    protected void parseData(JSONObject json) throws Exception {

    }

    @Override
    public void request(Handler handler) {
        NetTransfer trans = new NetTransfer();
        // 模块名
        UrlBuilder builder = new UrlBuilder("https://shop-api.example/API/");
        builder.appendPath("Shop").appendPath("AddProductDetailII");
        builder.addParam("ReqMsg", String.valueOf(toJson(params)));

        trans.prepareRequest(builder);
        trans.setListener(this.createCallback(handler));

        trans.start();
    }

    @Override
    protected String toJson(Map<String, String> params) {
        try {
            String name;
            JSONObject jsonParams = new JSONObject();

            Set<String> keys = params.keySet();
            Iterator<String> it = keys.iterator();

            // 遍历parameters里面的所有参数，取出
            while (it.hasNext()) {
                name = it.next();
                String value = params.get(name);
                if (name.equals("Pwd") || name.equals("PwdNew")) {
                    // 加密密码
                    String pStr = PasswordCrypto.encrypt(value);
                    jsonParams.put(name, pStr);
                    jsonParams.put("IsEncryptPWD", 1);
                } else// 解析数组参数--一般充value里面以[]表示数组
                if (name.equals("DetailList") || name.equals("RemindList")) {
                    // new JSONArray throws JSONException if the stored text is not a valid array.
                    // That exception is caught below.
                    JSONArray array = new JSONArray(value);
                    LogUtil.debug("circlesend", "-------value=" + value);
                    jsonParams.put(name, array);
                } else {
                    jsonParams.put(name, value);
                }

            }
            return jsonParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the method returns null, and String.valueOf in request then sends the
        // text "null" as ReqMsg.
        return null;
    }

}
