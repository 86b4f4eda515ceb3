/*
 * Closes the trade result screen from its back button by finishing IndentFinishActivity, with no
 * result code set.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final IndentFinishActivity activity;
    FinishClickListener(IndentFinishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish( );
    }

}
