/*
 * Paged adapter for service evaluations. The constructor seeds items from the cached raw list, so
 * rows appear before any request returns. loadData asks for page pageIndex, and
 * EvaluationListHandler appends the reply and updates pageIndex and totalCount. createHolder looks
 * up each row's views once, and bindView fills them per item.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.adapter.PagedAdapter;
import com.calrovan.orderpro.bean.ProductEvaluation;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.CacheKeys;
import waco.calrovan.orderpro.ui.tools.CacheUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;

/**
 * 服务评价列表页面数据适配器.
 */

public class EvaluationListAdapter extends PagedAdapter {
    /**
     * Next page to request, starting at 1; the list handler increments it after each successful
     * page and clears items while it is 1.
     */
    int pageIndex = 1;
    int pageSize = 10;
    int totalCount = 0;
    /**
     * Passed as the state argument of GetEvaluationRequest, which sends 0 as "N", 1 as "Y" and
     * anything else, such as the default 3, as "All".
     */
    int evaluationState = 3;    // 服务评价状态,0：未评价，1：已评价，其他：全部


    public EvaluationListAdapter(Context ctx, int state) {
        super(ctx);
        // The cache holds the raw array saved by GetEvaluationRequest.parseData under one key, so
        // this shows the last fetched page whatever state it was filtered by.
        String evaCache = CacheUtil.getUrlCache(CacheKeys.serviceGradeListCacheKey, CacheUtil.ConfigCacheModel.CONFIG_CACHE_MODEL_LONG);
        if (!StringUtils.isEmpty(evaCache)) {
            this.items.addAll(ProductEvaluation.parseList(evaCache));
        }

        this.evaluationState = state;
    }

    @Override
    protected void bindItem(Object holder, Object item, int position) {
        this.bindView((EvaluationViewHolder)holder, (ProductEvaluation)item, position);
    }

    @Override
    protected View createItemView() {
        return View.inflate(this.context, R.layout.service_grade_item, null);
    }

    @Override
    protected void loadData() {
        // Without a restorable login the request goes out with UID 0.
        int uid = 0;
        if (UserSession.restoreLogin()) {
            uid = UserSession.currentUser.UID;
        }

        GetEvaluationRequest req = new GetEvaluationRequest();
        // After pageSize: action type 0, product order flag off (0), order id 0 unused, then the
        // evaluation state.
        req.setParams(uid,
                pageIndex, pageSize, 0,
                0, 0, evaluationState);

        req.request(new EvaluationListHandler(this, req));
    }

    /**
     * 适配数据与控件
     * @param holder
     * @param item
     * @param position
     */
    protected void bindView(EvaluationViewHolder holder, ProductEvaluation item, int position) {
        holder.orderNameView.setText(item.productName);
        holder.timeView.setText(TimeUtils.formatTimestamp(item.addDate));
        holder.msgTextView.setText(item.evaluationContent);
        holder.userNameView.setText(item.buyerName);
        // Only the value 1 picks h_evalue; every other value, including 0, gets l_evalue.
        if(item.evaluation == 1){
            holder.imageView.setImageResource(R.drawable.h_evalue);
        }else{
            holder.imageView.setImageResource(R.drawable.l_evalue);
        }


    }

    /**
     * 控件初始化
     * @param layoutView
     * @return
     */
    protected EvaluationViewHolder createHolder(View layoutView) {
        EvaluationViewHolder holder = new EvaluationViewHolder();
        holder.orderNameView = (TextView) layoutView.findViewById(R.id.order_name);
        holder.userNameView = (TextView) layoutView.findViewById(R.id.eva_user_name);
        holder.timeView = (TextView) layoutView.findViewById(R.id.eva_time);
        holder.msgTextView = (TextView) layoutView.findViewById(R.id.msg_text);
        holder.imageView = (ImageView) layoutView.findViewById(R.id.image);
        return holder;
    }

    public int getTotalCount() {
        return this.totalCount;
    }


}
