/*
 * Applies one page of evaluations to the adapter on success. Any other code is ignored, so
 * pageIndex stays put and the same page is asked for again.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

class EvaluationListHandler extends Handler {
    final EvaluationListAdapter adapter;
    private final GetEvaluationRequest request;

    EvaluationListHandler(EvaluationListAdapter adapter, GetEvaluationRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Page 1 replaces the list; later pages append to it.
            if (adapter.pageIndex == 1) {
                adapter.items.clear();
            }
            adapter.totalCount = request.getTotalCount();
            // A short page, e.g. 7 rows when pageSize is 10, sets footer state 5.
            if (request.getEvaluations().size() < adapter.pageSize) {
                adapter.setFooterState(5);
            }

            adapter.addItems(request.getEvaluations());
            adapter.pageIndex++;
        }
    }
}
