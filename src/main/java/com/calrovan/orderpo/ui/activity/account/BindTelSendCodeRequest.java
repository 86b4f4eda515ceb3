/*
 * Requests a verification code for a phone number. setBindTelParams writes the session id, phone
 * and action type into params. request sends them as the ReqMsg value to User/BindTelSendCodeID
 * and reports to the given Handler, and no reply data is kept.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 请求短信验证码
 *
 */
public class BindTelSendCodeRequest extends BaseUserFetcher {
/**
     * Tel 电话号码
     * ActionType 动作类型
     * SessionID
     * @param tel
     * @param actionType
     */
    public void setBindTelParams(String tel,int actionType) {
        this.params.clear();
        this.params.put("SessionID", UserSession.getSessionId());

        this.params.put("Tel",tel);
        // The action type is sent as its decimal string, e.g. 2 becomes "2".
        this.params.put("ActionType",String.valueOf(actionType));

    }



    @Override
    protected void parseData(JSONObject json) throws Exception {


    }

    @Override
    public void request(Handler handler) {
        NetTransfer net = new NetTransfer();


        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");

        urlBuilder.appendPath("User").appendPath("BindTelSendCodeID");

        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));

        net.prepareRequest(urlBuilder);
        net.setListener(createCallback(handler));
        net.start();

    }


}
