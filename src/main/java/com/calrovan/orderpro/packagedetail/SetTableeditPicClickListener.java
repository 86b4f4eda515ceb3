/*
 * Click handler for a picture cell in the set-table editor. When showDetail is set it opens a
 * zoomed view of picBean, passing the image's screen position as fractions of the display size.
 * Otherwise it calls photoHelper.show().
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.widget.ImageView;

import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

class SetTableeditPicClickListener implements View.OnClickListener {
    final SetTableeditActivity owner;
    private final boolean showDetail;
    private final ImageView image;
    private final SetTableDetailpicBean picBean;

    SetTableeditPicClickListener(SetTableeditActivity owner, boolean showDetail, ImageView imageView, SetTableDetailpicBean setTableDetailpicBean) {
        this.owner = owner;
        this.showDetail = showDetail;
        this.image = imageView;
        this.picBean = setTableDetailpicBean;
    }

    @Override
    public void onClick(View v) {
        if (this.showDetail) {
            int[] loc = new int[2];
            this.image.getLocationOnScreen(loc);
            // loc[0] is cast to float before dividing so the result is a fraction, not an int
            // truncated to 0. Example: x 270 on a 1080-wide display gives 0.25, and y is divided
            // by displayHeight the same way.
            float scaleXToScreen = (float) loc[0] / this.owner.displayWidth;
            AlertDialogUtil.showZoomPhoto(this.owner.activityContext, this.picBean, this.owner.imageLoader, scaleXToScreen, (float) loc[1] / this.owner.displayHeight);
        } else {
            this.owner.photoHelper.show();
        }
    }
}
