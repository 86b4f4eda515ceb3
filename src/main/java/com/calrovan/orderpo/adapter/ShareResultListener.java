/*
 * Turns the result of each post into a toast. onStart shows a start message. A status of 200
 * counts as success, and the success toast is skipped for QQ. Any other status shows a failure
 * toast, with an extra no-authorisation note for -101.
 */
package com.calrovan.orderpo.adapter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class ShareResultListener implements SocializeListeners.SnsPostListener {

    final SetTableListAdapter adapter;

    ShareResultListener(SetTableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
        ToastUtils.makeToast(adapter.activity, "开始分享.", 0).show();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        if (stCode == 200) {
            if (!platform.equals(SHARE_MEDIA.QQ)) {
                ToastUtils.makeToast(adapter.activity, "分享成功.", 0).show();
            }
        } else {
            // The note stays empty for every other failure code, so a status of 500 shows only the
            // generic failure text.
            String eMsg = "";
            if (stCode == -101) {
                eMsg = "没有授权";
            }
            ToastUtils.makeToast(adapter.activity, "分享失败" + eMsg, 0).show();
        }
    }
}
