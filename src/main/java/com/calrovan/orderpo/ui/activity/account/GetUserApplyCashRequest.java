/*
 * Fetches a page of the shop's cash applications. setPageParams writes the session id and paging
 * values, and request sends them to Shop/GetUserApplyCash. parseData caches the raw
 * UserApplyCashList array and refills cashApplies with one PaymentRecord per element.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calrovan.orderpro.bean.PaymentRecord;
import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.CacheKeys;
import waco.calrovan.orderpro.ui.tools.CacheUtil;

/**
 * 获取商家提现的记录
 */

public class GetUserApplyCashRequest extends BaseUserFetcher {
    /**
     * Reused across calls; parseData clears it first, so after two pages it holds only the second.
     */
    List<PaymentRecord> cashApplies = new LinkedList<PaymentRecord>();

    public void setPageParams(int pageIndex,int pageSize) {
        this.params.clear();
        this.params.put("SessionID", UserSession.getSessionId());
        this.params.put("PageIndex", String.valueOf(pageIndex));
        this.params.put("PageSize", String.valueOf(pageSize));


    }

    @Override
    protected void parseData(JSONObject json) throws Exception {
        cashApplies.clear();

        JSONArray beans = json.optJSONArray("UserApplyCashList");
        // Cached before the rows are parsed, so the cache already holds the new array even if a
        // later element fails to parse; the fixed key means each page replaces the previously
        // cached one.
        CacheUtil.setUrlCache(beans.toString(), CacheKeys.applyCashRecordListCacheKey);
        int len = beans.length();
        for (int i = 0; i < len; ++i) {
            JSONObject eJson = beans.getJSONObject(i);
            PaymentRecord pay = PaymentRecord.parse(eJson);
            cashApplies.add(pay);
        }
    }

    public List<PaymentRecord> getCashApplies() {
        return cashApplies;
    }


    @Override
    public void request(Handler handler) {
        NetTransfer net = new NetTransfer();


        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");

        urlBuilder.appendPath("Shop").appendPath("GetUserApplyCash");

        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));

        net.prepareRequest(urlBuilder);
        net.setListener(createCallback(handler));
        net.start();

    }


}
