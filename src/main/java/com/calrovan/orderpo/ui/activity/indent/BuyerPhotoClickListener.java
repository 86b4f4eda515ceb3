/*
 * Builds a picture bean from the order's buyer photo address and name. It then passes the bean to
 * the zoom dialog along with the tap position as fractions of the screen.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.util.DisplayMetrics;
import android.view.View;

import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

/** Enlarges the buyer's photo, captioned with the buyer's name; without a photo there is none to enlarge. */
class BuyerPhotoClickListener implements View.OnClickListener {
	final IndentDetailActivity activity;
	BuyerPhotoClickListener(IndentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!StringUtils.isEmpty(activity.orderDetail.customerPicUrl)) {
			SetTableDetailpicBean photo = new SetTableDetailpicBean();
			photo.PicUrl = activity.orderDetail.customerPicUrl;
			photo.PicDes = activity.orderDetail.customerName;
			// The dialog grows from the photo's place on the screen.
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			DisplayMetrics metrics = view.getResources().getDisplayMetrics();
			// Each coordinate is divided by the screen size, so x 540 on a 1080 pixel wide screen
			// gives 0.5. The float cast keeps the fraction from becoming 0.
			AlertDialogUtil.showZoomPhoto(activity.activityContext, photo, activity.imageLoader,
					(float) location[0] / metrics.widthPixels, (float) location[1] / metrics.heightPixels);
		}
	}
}
