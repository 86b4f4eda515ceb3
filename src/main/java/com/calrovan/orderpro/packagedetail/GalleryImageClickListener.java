/*
 * Opens a zoomed view of one gallery picture when its thumbnail is tapped, passing where the
 * thumbnail sits on screen as fractions of the saved screen size.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.widget.ImageView;

import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

final class GalleryImageClickListener implements android.view.View.OnClickListener {
    final gallerypic activity;

    GalleryImageClickListener(gallerypic activity, ImageView imageview, SetTableDetailpicBean detailpicbean) {
      this.activity = activity;
      imageView = imageview;
      item = detailpicbean;
    }
    
    @Override
    public void onClick(View view) {
		int location[] = new int[2];
		imageView.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		// Float division gives the position as a fraction of the screen size: a thumbnail at x =
		// 200 on the default width of 400 gives 0.5.
		float xRatio = (float)x / (float)activity.displayWidth;
		float yRatio = (float)y / (float)activity.displayHeight;
		AlertDialogUtil.showZoomPhoto(activity.activityContext, item, activity.imageLoader, xRatio, yRatio);
	}


	private final ImageView imageView;
	private final SetTableDetailpicBean item;
}
