/*
 * Click listener that finishes the MyAliActivity it was built with, whichever view was clicked.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

class MyAliCloseListener implements View.OnClickListener {

    final MyAliActivity activity;

    MyAliCloseListener(MyAliActivity myAliActivity) {
        this.activity = myAliActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
