/*
 * Handles a tap on a picture cell. In detail mode it shows the picture in a zoom dialog placed
 * from the cell's screen position; otherwise it opens the activity's picture picker.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.widget.ImageView;

import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

class PicClickListener implements android.view.View.OnClickListener {
    final EditPicActivity activity;
    private final boolean showDetail;
    private final ImageView imageView;
    private final SetTableDetailpicBean picBean;

    PicClickListener(EditPicActivity editpicactivity, boolean flag, ImageView imageview, SetTableDetailpicBean setTableDetailpicBean) {
        activity = editpicactivity;
        showDetail = flag;
        imageView = imageview;
        picBean = setTableDetailpicBean;
    }

    public void onClick(View v) {
        if (showDetail) {
            // The cell's top-left corner on screen is passed as fractions of the display size. For
            // example, a cell at x 270 on a display 1080 pixels wide gives ratio_x 0.25; y is
            // scaled by the display height in the same way.
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            float ratio_x = (float) x / activity.displayWidth;
            float ratio_y = (float) y / activity.displayHeight;
            AlertDialogUtil.showZoomPhoto(activity.activityContext, picBean, activity.imageLoader, ratio_x, ratio_y);
        } else {
            activity.picPicker.show();
        }
    }
}
