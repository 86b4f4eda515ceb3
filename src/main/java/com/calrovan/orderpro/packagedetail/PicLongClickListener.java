/*
 * On a long press it opens the activity's picture menu, but only when the cell is editable. The
 * bean and position bound at creation are passed on to showPhotoMenu.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

class PicLongClickListener implements android.view.View.OnLongClickListener {
	final EditPicActivity activity;
	private final boolean editable;
	private final SetTableDetailpicBean picBean;
	private final int position;
	
	PicLongClickListener(EditPicActivity editpicactivity, boolean flag, SetTableDetailpicBean setTableDetailpicBean, int position) {
		activity = editpicactivity;
		editable = flag;
		picBean = setTableDetailpicBean;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(editable){
			activity.showPhotoMenu(picBean, position);
		}
		// Returning false leaves the event unconsumed, so the cell's click listener may still run
		// after the long press.
		return false;
	}
}
