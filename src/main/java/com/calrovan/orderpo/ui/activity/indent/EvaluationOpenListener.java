/*
 * Click handler that opens EvaDetailActivity for the product evaluation captured at construction.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.view.View;

import com.calrovan.orderpo.ui.activity.account.EvaDetailActivity;
import com.calrovan.orderpro.bean.ProductEvaluation;

class EvaluationOpenListener implements View.OnClickListener {
    final IndentDetailActivity activity;
    private final ProductEvaluation evaluation;

    EvaluationOpenListener(IndentDetailActivity activity, ProductEvaluation evaluation) {
        this.activity = activity;
        this.evaluation = evaluation;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.activityContext, EvaDetailActivity.class);
        // Only the evaluation's toString text travels in the intent, under the key EvaInfo, so any
        // change to that text format changes what the detail screen receives.
        intent.putExtra("EvaInfo", this.evaluation.toString());
        this.activity.startActivity(intent);
    }
}
