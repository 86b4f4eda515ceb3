/*
 * Click listener that finishes the EvaDetailActivity it was given, whichever view it is attached
 * to.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

class EvaDetailCloseListener implements View.OnClickListener {

    final EvaDetailActivity activity;

    EvaDetailCloseListener(EvaDetailActivity evaDetailActivity) {
        this.activity = evaDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
