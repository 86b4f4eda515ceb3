/*
 * Handles the upload reply for a new picture. Success copies the id, description and both URLs
 * from the uploader into a SetTableDetailpicBean. It returns that bean under "picbean" with result
 * code 500 and closes the screen. Failure shows the uploader's error and leaves the screen open.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.api.PicUploader;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class PublishPicResultHandler extends Handler {
        final PublishPICActivity owner;
        /**
         * Despite its name, this field holds the uploader itself. Its fields are read only once
         * the reply has arrived.
         */
        private final PicUploader result;

        PublishPicResultHandler(PublishPICActivity owner, PicUploader uploader) {
            this.owner = owner;
            this.result = uploader;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                // Progress is dismissed in both branches, so the dialog never stays up after a
                // reply.
                ProgressDialogUtils.dismissProgress();
                ToastUtils.showToast(owner.activityContext, "图片添加成功", "s");
                SetTableDetailpicBean bean = new SetTableDetailpicBean();
                bean.ProductPicID = result.picId;
                bean.PicDes = result.picDes;
                bean.PicUrl = result.picUrl;
                bean.SmallPicUrl = result.smallPicUrl;
                Intent intent = new Intent();
                intent.putExtra("picbean", bean);
                owner.setResult(500, intent);
                owner.finish();
            } else {
                ProgressDialogUtils.dismissProgress();
                String str = result.getErrorMessage();
                // An empty error message is replaced with a fixed retry prompt, so the toast is
                // never blank.
                if (StringUtils.isEmpty(str)) {
                    str = "请求失败，请重试。";
                }
                ToastUtils.showToast(owner.activityContext, str, "s");
            }
        }
    }
