/*
 * Fetches a page of product violation notices for the session user. setPageParams writes the
 * session id, page index and page size, and request sends them to Shop/GetProductViolation as
 * ReqMsg. parseData rebuilds violations from the ViolationList array for getViolations to hand
 * out. Unlike the evaluation and cash requests, it caches nothing.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calrovan.orderpro.bean.ProductNotice;
import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;

/**
 *  商品违规通知数据请求
 */

public class GetProductViolationRequest extends BaseUserFetcher {
    /**
     * The same list object is kept across replies and cleared and refilled, so a reference from
     * getViolations shows the newest page.
     */
    List<ProductNotice> violations = new LinkedList<ProductNotice>();

    public void setPageParams(int pageIndex,int pageSize) {
        this.params.clear();
        this.params.put("SessionID", UserSession.getSessionId());
        this.params.put("PageIndex", String.valueOf(pageIndex));
        this.params.put("PageSize", String.valueOf(pageSize));


    }

    /**
     * 解析商品违规通知数据
     * @param json
     * @throws Exception
     */
    @Override
    protected void parseData(JSONObject json) throws Exception {
        violations.clear();

        JSONArray beans = json.optJSONArray("ViolationList");
        // One ProductNotice is added per array element, in the order the server sent them.
        int len = beans.length();
        for (int i = 0; i < len; ++i) {
            JSONObject eJson = beans.getJSONObject(i);
            ProductNotice notice = ProductNotice.parse(eJson);
            violations.add(notice);
        }
    }


    @Override
    public void request(Handler handler) {
        NetTransfer net = new NetTransfer();


        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");

        urlBuilder.appendPath("Shop");


        urlBuilder.appendPath("GetProductViolation");

        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));


        net.prepareRequest(urlBuilder);
        net.setListener(createCallback(handler));

        net.start();

    }

    public List<ProductNotice> getViolations(){
        return violations;
    }
}
