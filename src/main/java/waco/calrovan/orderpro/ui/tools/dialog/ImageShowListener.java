/*
 * Starts the given animation on the given view at the moment the dialog is first displayed. This
 * is so the animation runs on a view that is on screen.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;

class ImageShowListener implements android.content.DialogInterface.OnShowListener{
	
	private final View view;
	private final Animation animation;
	
	ImageShowListener(final View view,final Animation animation){
		this.view = view;
		this.animation = animation;
	}
	
	@Override
	public void onShow(DialogInterface arg0) {
		view.startAnimation(animation);
	}
}
