/*
 * Receives the outcome of making a picture the cover. On success it stores 9 under key_product,
 * moves the picture to the front of picList, redraws the grid and sets the reordered list as
 * result 900. On failure it shows a retry toast.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import java.io.Serializable;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class SetHomePicHandler extends Handler {

	final EditPicActivity activity;
	private final SetTableDetailpicBean picBean;
	
	SetHomePicHandler(EditPicActivity editpicactivity, SetTableDetailpicBean setTableDetailpicBean) {
		activity = editpicactivity;
		picBean = setTableDetailpicBean;
	}
	public void handleMessage(Message msg) {
		// Dismissing the progress dialog first closes it on both outcomes.
		ProgressDialogUtils.dismissProgress();
		if (msg.what == 0) {
    		PreferenceHelper.saveInt(activity.activityContext, "key_product", 9);
    		ToastUtils.showToast(activity.activityContext, "设置成功", "s");
			// Removing the picture and then inserting it at index 0 moves it without a duplicate.
			// For example, [A, B, C] with C chosen becomes [C, A, B].
			activity.picList.remove(picBean);
			activity.picList.add(0, picBean);
    		activity.refreshGrid(activity.picList);
    		Intent intent = new Intent();
    		intent.putExtra("piclist", (Serializable) activity.picList);
			activity.setResult(900, intent);
    		
		} else{
			ToastUtils.makeToast(activity.activityContext, "设置失败，请重试", 500).show();
		}
	}
	}
