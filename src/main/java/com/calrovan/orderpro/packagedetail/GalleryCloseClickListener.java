/*
 * Back button handler for the picture gallery; it finishes the gallery activity and does nothing
 * else.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

final class GalleryCloseClickListener implements android.view.View.OnClickListener {
    final gallerypic activity;

    GalleryCloseClickListener(gallerypic gallerypic) {
      activity = gallerypic;
    }
    
    @Override
    public void onClick(View view) {
		activity.finish();
	}
}
