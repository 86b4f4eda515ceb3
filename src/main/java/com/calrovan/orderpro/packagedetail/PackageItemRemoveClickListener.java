/*
 * Removes one photo from the add-package list at the position captured when the listener was made,
 * then rebuilds the photo grid from the updated list.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

final class PackageItemRemoveClickListener implements android.view.View.OnClickListener {
    final AddpackageActivity activity;

    PackageItemRemoveClickListener(AddpackageActivity activity, int index) {
      this.activity = activity;
      this.index = index;
    }
    
	@Override
	public void onClick(View v) {
		activity.photoPaths.remove(index);
		activity.refreshPhotoGrid(activity.photoPaths);
	}

	private final int index;
}
