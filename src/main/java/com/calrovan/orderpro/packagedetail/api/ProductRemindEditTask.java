/*
 * Builds and sends the request that changes the text of an existing product reminder. setParams
 * stores the session id, new content, product id and reminder id in params. request serializes
 * them into ReqMsg for the Shop/ModProductRemind path and delivers the reply to the Handler.
 */
package com.calrovan.orderpro.packagedetail.api;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

public class ProductRemindEditTask extends BaseUserFetcher {
    // 在需要的地方，通过set传入自己需要的参数
    public void setParams(String content, int productid, int remindid) {
        // Clearing first keeps keys from an earlier call out of this one.
        this.params.clear();
        this.params.put("SessionID", String.valueOf(UserSession.getSessionId()));
        this.params.put("Content", String.valueOf(content));
        this.params.put("ProductID", String.valueOf(productid));
        this.params.put("RemindID", String.valueOf(remindid));

    }

    /**
     * No fields are read from this reply.
     */
    @Override
    protected void parseData(JSONObject json) throws Exception {

    }

    @Override
    public void request(Handler handler) {
        NetTransfer trans = new NetTransfer();
        // 模块名
        UrlBuilder builder = new UrlBuilder("https://shop-api.example/API/");
        builder.appendPath("Shop").appendPath("ModProductRemind");
        builder.addParam("ReqMsg", String.valueOf(toJson(params)));

        trans.prepareRequest(builder);
        trans.setListener(this.createCallback(handler));

        trans.start();
    }

}
