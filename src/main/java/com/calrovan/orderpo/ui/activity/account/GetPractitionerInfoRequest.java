/*
 * Loads the shop info for the current session. setSessionParams puts only the session id in
 * params, and request sends it to Shop/GetPractitionerInfo. parseData parses the UserInfo object
 * into a ShopInfo and stores it in UserSession.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.bean.ShopInfo;
import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

public class GetPractitionerInfoRequest extends BaseUserFetcher {

    public void setSessionParams() {
        this.params.clear();
        this.params.put("SessionID", UserSession.getSessionId());


    }



    @Override
    protected void parseData(JSONObject json) throws Exception {
        // getJSONObject throws when UserInfo is absent, leaving parseData before UserSession is
        // touched.
        ShopInfo workerInfo =  ShopInfo.parse(json.getJSONObject("UserInfo"));
        UserSession.setWorkerInfo(workerInfo);
    }

    @Override
    public void request(Handler handler) {
        NetTransfer net = new NetTransfer();

        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");

        urlBuilder.appendPath("Shop");

        urlBuilder.appendPath("GetPractitionerInfo");

        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));

        net.prepareRequest(urlBuilder);
        net.setListener(createCallback(handler));
        net.start();
    }
}
