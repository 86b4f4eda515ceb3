package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.account.EvaDetailActivity;
import com.calrovan.orderpro.bean.ProductEvaluation;

class EvaluationOpenListener implements View.OnClickListener {
    final IndentDetailActivity activity;
    private final ProductEvaluation evaluation;

    EvaluationOpenListener(IndentDetailActivity paramIndentDetailActivity, ProductEvaluation paramProductEvaluation) {
        this.activity = paramIndentDetailActivity;
        this.evaluation = paramProductEvaluation;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity.activityContext, EvaDetailActivity.class);
        localIntent.putExtra("EvaInfo", this.evaluation.toString());
        this.activity.startActivity(localIntent);
    }
}
