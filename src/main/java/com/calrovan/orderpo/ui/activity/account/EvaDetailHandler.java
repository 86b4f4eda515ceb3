/*
 * Fills the evaluation detail screen. When it gets the activity's msgShowEvaluation code, it
 * copies activity.evaBean's order, name, time, description and content into the matching views.
 * Other codes are ignored.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.TimeUtils;

/**
 * 评价结果数据
 */

class EvaDetailHandler extends Handler {

    final EvaDetailActivity activity;

    EvaDetailHandler(EvaDetailActivity evaDetailActivity) {
        this.activity = evaDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.msgShowEvaluation) {
            // evaBean is set by EvaResultHandler before it sends this message; a null bean leaves
            // the views unchanged.
            if (activity.evaBean == null) {
                return;
            }
            activity.orderIdView.setText(activity.evaBean.productOrder);
            activity.orderNameView.setText(activity.evaBean.productName);
            activity.evaTimeView.setText(TimeUtils.formatTimestampMinutes(activity.evaBean.addDate));
            activity.evaDesView.setText(activity.evaBean.evaluationDesc);
            activity.evaContentView.setText(activity.evaBean.evaluationContent);
        }
    }
}
