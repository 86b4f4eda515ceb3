/*
 * Acts on a choice from the picture menu. Choice 0 makes the bound picture the cover through
 * setCover. Choice 1 deletes it through deletePicture, unless it is the only picture left. Any
 * other choice does nothing.
 */
package com.calrovan.orderpro.packagedetail;

import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

class PicMenuCallback implements AlertDialogUtil.ChoiceListener {
	final EditPicActivity activity;
	private final SetTableDetailpicBean picBean;
	private final int position;
	
	PicMenuCallback(EditPicActivity editpicactivity, SetTableDetailpicBean setTableDetailpicBean, int position) {
		activity = editpicactivity;
		picBean = setTableDetailpicBean;
		this.position = position;
	}

	@Override
	public void choose(int choice) {
			switch (choice) {
			case 0:
				activity.setCover(picBean);
				break;
			case 1:
				// 至少保留一张图
				if (activity.picCount == 1) {
					ToastUtils.showToast(activity.activityContext, "删除失败，必修留有一张图为首页图", "l");
				}else {
					// The position bound at creation is passed along with the bean, so the delete
					// acts on the same cell that was pressed.
					activity.deletePicture(picBean, position);
				}
			
				break;
			
			default:
				break;
			}
	}

}
