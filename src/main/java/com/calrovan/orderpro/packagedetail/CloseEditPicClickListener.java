/*
 * Closes EditPicActivity. Any result set earlier with setResult, such as after a delete, is what
 * the caller receives.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

class CloseEditPicClickListener implements android.view.View.OnClickListener {
    final EditPicActivity activity;

    CloseEditPicClickListener(EditPicActivity editpicactivity) {
        activity = editpicactivity;
    }

    public void onClick(View v) {
        activity.finish();
    }


}
