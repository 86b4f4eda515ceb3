/*
 * Share callback for IndentFinishActivity that toasts when a share starts and again when it
 * completes.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

/** Shows toast feedback for social-share actions. */
class ShareResultListener implements SocializeListeners.SnsPostListener {
    final IndentFinishActivity activity;
    ShareResultListener(IndentFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        ToastUtils.makeToast(activity.activityContext, "开始分享.", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onComplete(SHARE_MEDIA platform, int errorCode, SocializeEntity entity) {
        // Error code 200 counts as success, and QQ shares show no success toast here. Any other
        // code shows the failure toast, with the extra hint text only for -101; every other code
        // gets no hint.
        if (errorCode == 200) {
            if (!platform.equals(SHARE_MEDIA.QQ)) {
                ToastUtils.makeToast(activity.activityContext, "分享成功.", Toast.LENGTH_SHORT).show();
            }
        } else {
            String errorHint = errorCode == -101 ? "没有授权" : "";
            ToastUtils.makeToast(activity.activityContext, "分享失败" + errorHint, Toast.LENGTH_SHORT).show();
        }
    }
}
