/*
 * Opens the share sheet on the trade result screen only when a worker session exists. Otherwise a
 * toast asks the user to retry.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class ShareClickListener implements View.OnClickListener{
    final IndentFinishActivity activity;
    ShareClickListener(IndentFinishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(UserSession.getWorkerInfo() == null ){
            ToastUtils.showToast(this.activity.activityContext, "分享有误，请重试", "l");
        }else {
            // configureShare(8) sets the text, image and QQ support before the sheet opens, so
            // buttons that post directly share that content.
            activity.configureShare(8);
            activity.showShareDialog( this.activity.activityContext );
        }
    }

}
