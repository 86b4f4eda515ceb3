/*
 * Forwards any tap on the view it is set on to MyAliActivity.showOptionsDialog, whichever view was
 * tapped.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

class MyAliOptionsListener implements View.OnClickListener {

    final MyAliActivity activity;

    MyAliOptionsListener(MyAliActivity myAliActivity) {
        this.activity = myAliActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showOptionsDialog();
    }
}
