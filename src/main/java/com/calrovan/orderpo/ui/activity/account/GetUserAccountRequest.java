/*
 * Fetches the account data for the session. setSessionParams restores the login and puts the
 * session id in params, and request sends it to Shop/GetUserAccount. parseData stores the parsed
 * WalletInfo in UserSession.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.bean.WalletInfo;
import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 * 账户中心-实时数据
 */
public class GetUserAccountRequest extends BaseUserFetcher {

    public void setSessionParams() {
        // Runs before getSessionId so a stored login is restored first; its result is ignored, so
        // params are filled even without a login.
        UserSession.restoreLogin();
        this.params.clear();
        this.params.put("SessionID", UserSession.getSessionId());

    }



    /**
     * 解析实时数据
     * @param json
     * @throws Exception
     */
    @Override
    protected void parseData(JSONObject json) throws Exception {
        WalletInfo financialInfo = WalletInfo.parse(json.optJSONObject("UserInfo"));
        UserSession.setFinancialInfo(financialInfo);
    }

    @Override
    public void request(Handler handler) {
        NetTransfer net = new NetTransfer();

        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");

        urlBuilder.appendPath("Shop");
        urlBuilder.appendPath("GetUserAccount");

        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));

        net.prepareRequest(urlBuilder);
        net.setListener(createCallback(handler));
        net.start();

    }


}
