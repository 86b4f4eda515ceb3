/*
 * Sends a bank-card binding request. setBindParams fills the shared params map with the session id
 * and the card details. request then builds the Shop/BindBankAccount URL, adds the params
 * serialised as a single ReqMsg value, and starts the transfer, which reports to the caller's
 * Handler. setBindParams must run first, since request only reads params, and parseData keeps
 * nothing.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.LogUtil;

/**
 * 绑定银行卡
 *
 */
public class BindBankAccountRequest extends BaseUserFetcher {
/**
     * BankCard 卡号
     * BankTypeID 银行ID
     * BankUserName 银行卡所属人
     * Bank 所属银行
     * Tel 电话号码
     * ValiCode 验证码
     * SessionID
     */


    public void setBindParams(String bankCard,String bankTypeId,String bankUserName ,String bank, String tel,String valiCode) {
        // Clearing first drops keys from an earlier call, so a reused instance sends only the
        // current values.
        this.params.clear();
        this.params.put("SessionID", UserSession.getSessionId());

        this.params.put("BankCard",bankCard);
        this.params.put("BankTypeID",bankTypeId);
        this.params.put("BankUserName",bankUserName);
        this.params.put("Bank",bank);
        this.params.put("Tel",tel);
        this.params.put("ValiCode",valiCode);

        LogUtil.debug("--BindBankAccountFetch--", "----bankTypeId = " + bankTypeId);
    }



    @Override
    protected void parseData(JSONObject json) throws Exception {


    }

    @Override
    public void request(Handler handler) {
        NetTransfer net = new NetTransfer();


        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");

        urlBuilder.appendPath("Shop").appendPath("BindBankAccount");

        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));

        net.prepareRequest(urlBuilder);
        net.setListener(createCallback(handler));
        net.start();

    }


}
