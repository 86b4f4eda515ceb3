/*
 * Leaves the order detail screen and hands backResultCode to the screen that started it.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

class IndentDetailBackListener implements View.OnClickListener{
    final IndentDetailActivity activity;
    IndentDetailBackListener(IndentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setResult must come before finish, or the code would not reach the caller's
        // onActivityResult.
        activity.setResult(activity.backResultCode);
        activity.finish();
    }

}
