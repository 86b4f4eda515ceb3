/*
 * Receives the outcome of deleting one picture. On success it removes the picture at the bound
 * position, redraws the grid and sets the updated list as the activity result with code 900. On
 * failure it shows a retry toast.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class DeletePicHandler extends Handler {

    final EditPicActivity activity;
    private final int position;


    DeletePicHandler(EditPicActivity editpicactivity, int position) {
        activity = editpicactivity;
        this.position = position;
    }


    public void handleMessage(Message msg) {
        // Dismissing the progress dialog first closes it on both outcomes.
        ProgressDialogUtils.dismissProgress();
        if (msg.what == 0) {
        	// Index 0 holds the cover picture, since SetHomePicHandler moves a new cover there.
        	// Deleting it stores 9 under key_product, the same value stored when the cover
        	// changes.
        	if (position == 0) {
                PreferenceHelper.saveInt(activity.activityContext, "key_product", 9);
            }
            // The list is changed before the grid refresh and the result intent, so both see the
            // picture gone.
            activity.picList.remove(position);
            activity.refreshGrid(activity.picList);
            Intent intent = new Intent();
            intent.putExtra("piclist", (Serializable) activity.picList);
            activity.setResult(900, intent);
            ToastUtils.showToast(activity.activityContext, "删除成功", "s");
            
        }else {
        	 ToastUtils.makeToast(activity.activityContext, "删除失败，请重试", 500).show();
		}
    }
}
