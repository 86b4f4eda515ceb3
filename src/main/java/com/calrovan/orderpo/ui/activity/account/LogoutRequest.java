/*
 * Sends a logout call to User/Logout with the current params as ReqMsg and reports to the given
 * Handler. Unlike the other requests here, it sets no params itself, and parseData keeps nothing
 * from the reply.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseJsonFetcher;

import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 商家登出请求数据.
 */

public class LogoutRequest extends BaseJsonFetcher {

    /**
     * 发送退出请求
     * @param handler   接收请求结果
     */
    public void send(Handler handler) {
        NetTransfer net = new NetTransfer();
        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");
        urlBuilder.appendPath("User");
        urlBuilder.appendPath("Logout");

        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));
        net.prepareRequest(urlBuilder);
        net.setListener(this.createCallback(handler));
        net.start();
    }

    @Override
    protected void parseData(JSONObject json) throws Exception {

    }
}
