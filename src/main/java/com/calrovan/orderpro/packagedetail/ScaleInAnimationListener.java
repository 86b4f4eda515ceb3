/*
 * Base end listener for the row animations. Only onAnimationEnd acts, and
 * ScaleGoneAnimationListener extends it to hide a view first.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the scale-in of a row's delete area: the animated view is settled at its own size, with
 * the area left visible.
 */
class ScaleInAnimationListener implements Animation.AnimationListener {
	private final View animatedView;

	ScaleInAnimationListener(View animatedView) {
		this.animatedView = animatedView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clearing the animation drops its final transform, so the view is drawn at its own layout
		// size again.
		animatedView.clearAnimation();
	}
}
