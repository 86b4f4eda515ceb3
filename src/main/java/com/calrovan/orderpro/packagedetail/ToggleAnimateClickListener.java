/*
 * Plays the scalegone animation on one view when another view is visible, and makes the animated
 * view visible. Clicks while visibleView is not visible do nothing. What happens when the
 * animation ends is left to ScaleGoneAnimationListener, which receives both views.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calrovan.orderpo.R;

final class ToggleAnimateClickListener implements android.view.View.OnClickListener {
    final SetTableeditActivity activity;

    ToggleAnimateClickListener(SetTableeditActivity activity, View visibleView, View animatedView) {
      this.activity = activity;
      this.visibleView = visibleView;
      this.animatedView = animatedView;
    }
    
	@Override
	public void onClick(View v) {
		if (visibleView.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(activity.activityContext, R.anim.scalegone);
			animatedView.startAnimation(animation);
			animation.setAnimationListener(new ScaleGoneAnimationListener(animatedView, visibleView));
			animatedView.setVisibility(View.VISIBLE);
		}
	}


	private final View animatedView;
	private final View visibleView;
}
