/*
 * Fetches a page of financial detail records. setPageParams fills the session id, page index and
 * page size. request sends them under the User path to GetUserFinancialDetail rather than under
 * Shop. parseData caches the UserFinancialDetailList array and rebuilds financialDetails through
 * FinanceRecord.fromJson.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calrovan.orderpro.bean.FinanceRecord;
import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.CacheKeys;
import waco.calrovan.orderpro.ui.tools.CacheUtil;

/**
 *  获取用户财务明细
 */

public class GetUserFinancialDetailRequest extends BaseUserFetcher {
    /**
     * Cleared on every parse, so it never accumulates across pages; a caller that wants several
     * pages must copy each one out before the next request.
     */
    List<FinanceRecord> financialDetails = new LinkedList<FinanceRecord>();

    public void setPageParams(int pageIndex,int pageSize) {
        this.params.clear();
        this.params.put("SessionID", UserSession.getSessionId());
        this.params.put("PageIndex", String.valueOf(pageIndex));
        this.params.put("PageSize", String.valueOf(pageSize));
    }

    @Override
    protected void parseData(JSONObject json) throws Exception {
        financialDetails.clear();

        JSONArray beans = json.optJSONArray("UserFinancialDetailList");
        // As in the cash request, the raw array is cached under financialListCacheKey before
        // parsing, and each new page overwrites the previously cached one.
        CacheUtil.setUrlCache(beans.toString(), CacheKeys.financialListCacheKey);
        int len = beans.length();
        for (int i = 0; i < len; ++i) {
            JSONObject eJson = beans.getJSONObject(i);
            FinanceRecord record = FinanceRecord.fromJson(eJson);
            financialDetails.add(record);
        }
    }

    public List<FinanceRecord> getFinancialDetails() {
        return financialDetails;
    }


    @Override
    public void request(Handler handler) {
        NetTransfer net = new NetTransfer();


        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");

        urlBuilder.appendPath("User");
        urlBuilder.appendPath("GetUserFinancialDetail");

        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));

        net.prepareRequest(urlBuilder);
        net.setListener(createCallback(handler));
        net.start();

    }

}
