/*
 * Requests a page of evaluations from Shop/GetEvaluation. setParams writes the filters into
 * params, and request sends them as one ReqMsg value. parseData fills evaluations and totalCount
 * and caches the raw list that EvaluationListAdapter reads at startup. The handlers read this same
 * instance after the callback, so it holds only the latest reply.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calrovan.orderpro.bean.ProductEvaluation;
import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.net.NetTransfer;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.CacheKeys;
import waco.calrovan.orderpro.ui.tools.CacheUtil;

/**
 * 商家获取评论数据
 */

public class GetEvaluationRequest extends BaseUserFetcher {
    /**
     * Cleared at the start of each parse, so it holds only the last page received.
     */
    List<ProductEvaluation> evaluations = new LinkedList<ProductEvaluation>();
    /**
     * Read from EvaluationCount; optInt yields 0 when the key is absent.
     */
    int totalCount = 0;

    /**
     * UID 用户ID
     * PageIndex 页码
     * PageSize 每页条数
     * ActionType 筛选条件
     * ProductOrderID 商品订单ID，仅当useProductOrder为1时发送
     * EvaluationState 服务评价状态，0：N，1：Y，其他：All
     * @param uid
     * @param pageIndex
     * @param pageSize
     */
    public void setParams(int uid,
                          int pageIndex,int pageSize,
                          int actionType,int useProductOrder,int productOrderId,
                          int state) {
        this.params.clear();
        this.params.put("UID", String.valueOf(uid));
        this.params.put("PageIndex", String.valueOf(pageIndex));
        this.params.put("PageSize", String.valueOf(pageSize));
        this.params.put("ActionType", String.valueOf(actionType));
        // Only a flag of exactly 1 adds ProductOrderID; otherwise productOrderId is ignored and
        // the key is left out.
        if (useProductOrder == 1) {
            this.params.put("ProductOrderID", String.valueOf(productOrderId));
        }

        // For example, state 1 sends "Y", while 3 or -1 fall through to "All".
        if (state == 0) {
            this.params.put("EvaluationState", "N");
        } else if (state == 1) {
            this.params.put("EvaluationState", "Y");
        } else {
            this.params.put("EvaluationState", "All");
        }

    }

    /**
     * 解析服务评价的数据
     * @param json
     * @throws Exception
     */
    @Override
    protected void parseData(JSONObject json) throws Exception {
        evaluations.clear();
        this.totalCount = json.optInt("EvaluationCount");
        JSONArray beans = json.optJSONArray("EvaluationList");
        // Cached under one fixed key whatever the page or filter, so fetching page 2 replaces page
        // 1 in the cache.
        CacheUtil.setUrlCache(beans.toString(), CacheKeys.serviceGradeListCacheKey);
        int len = beans.length();
        for (int i = 0; i < len; ++i) {
            JSONObject eJson = beans.getJSONObject(i);
            ProductEvaluation evaluation = ProductEvaluation.parse(eJson);
            evaluations.add(evaluation);
        }
    }

    public int getTotalCount() {
        return totalCount;
    }
    @Override
    public void request(Handler handler) {
        NetTransfer net = new NetTransfer();
        UrlBuilder urlBuilder = new UrlBuilder("https://api.example/API/");
        urlBuilder.appendPath("Shop").appendPath("GetEvaluation");
        urlBuilder.addParam("ReqMsg", String.valueOf(this.toJson(this.params)));
        net.prepareRequest(urlBuilder);
        net.setListener(createCallback(handler));
        net.start();
    }


    public List<ProductEvaluation> getEvaluations(){
        return evaluations;
    }


}
