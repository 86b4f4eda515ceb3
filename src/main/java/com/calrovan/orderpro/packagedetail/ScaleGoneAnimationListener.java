/*
 * Animation end listener that hides a second view and then runs the parent's end handling, which
 * clears the animation from the scaled view. The view that is scaled and the view that disappears
 * can be different views.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the scale-out of a row's delete area: the area is hidden (INVISIBLE, which the touch
 * listener checks) and the animated view is settled at its own size for the next scale-in.
 */
class ScaleGoneAnimationListener extends ScaleInAnimationListener {
	private final View hiddenView;

	ScaleGoneAnimationListener(View animatedView, View hiddenView) {
		super(animatedView);
		this.hiddenView = hiddenView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		hiddenView.setVisibility(View.INVISIBLE);
		super.onAnimationEnd(animation);
	}
}
