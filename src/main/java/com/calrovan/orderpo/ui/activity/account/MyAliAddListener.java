package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

class MyAliAddListener implements View.OnClickListener {

    final MyAliActivity activity;

    MyAliAddListener(MyAliActivity myAliActivity) {
        this.activity = myAliActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionsDialog();
    }
}
