/*
 * Turns a horizontal drag on a view into a show or hide animation for a pair of views, keeping
 * touch state in fields on SetTableeditActivity. A down stores the start x and arms a single
 * toggle. A move more than 20 pixels from that start, while armed, animates animatedView in or out
 * and disarms until the next down. On up the listener returns changed, so a gesture that toggled
 * consumes the up and the view's click does not fire, while a plain tap passes through.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calrovan.orderpo.R;

import waco.calrovan.orderpro.ui.tools.LogUtil;

class SetTableeditTouchListener implements View.OnTouchListener {
    final SetTableeditActivity owner;
    private final View hiddenView;
    private final View animatedView;

    SetTableeditTouchListener(SetTableeditActivity owner, View hiddenView, View animatedView) {
        this.owner = owner;
        this.hiddenView = hiddenView;
        this.animatedView = animatedView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // only down and up report whether the touch has been consumed
        boolean consumed = false;
        switch (event.getAction()) {
            // Down records the start x and re-arms one toggle. It returns false so a plain tap still
            // reaches click handling.
            case MotionEvent.ACTION_DOWN:
                LogUtil.debug(SetTableeditActivity.className, "action_down--");
                this.owner.touchDownX = event.getX();
                this.owner.changed = false;
                this.owner.enabled = true;
                consumed = this.owner.changed;
                break;
            case MotionEvent.ACTION_UP:
                this.owner.touchUpX = event.getX();
                LogUtil.debug(SetTableeditActivity.className, "action_up isonclick = " + this.owner.changed);
                // changed is true only if a move in this same gesture performed the toggle.
                consumed = this.owner.changed;
                break;
            case MotionEvent.ACTION_MOVE:
                this.owner.touchMoveX = event.getX();
                // Distance is measured from the down point, not from the previous move. Example:
                // down at 100, then moves to 110 and 121, triggers at 121, where the distance is
                // 21.
                float distance = Math.abs(this.owner.touchMoveX - this.owner.touchDownX);
                LogUtil.debug(SetTableeditActivity.className, "action_move   getX() = " + this.owner.touchMoveX + "  distance = " + distance);
                // enabled allows one toggle per gesture. After a toggle, further moves do nothing
                // until the next ACTION_DOWN re-arms it.
                if (distance > 20.0f && this.owner.enabled) {
                    Animation animation;
                    // A hidden view scales in and both views are shown. Otherwise it scales out, and
                    // the listener is given both views.
                    if (this.hiddenView.getVisibility() == View.INVISIBLE) {
                        animation = AnimationUtils.loadAnimation(this.owner.activityContext, R.anim.scale);
                        this.animatedView.startAnimation(animation);
                        animation.setAnimationListener(new ScaleInAnimationListener(this.animatedView));
                        this.animatedView.setVisibility(View.VISIBLE);
                        this.hiddenView.setVisibility(View.VISIBLE);
                        this.owner.changed = true;
                        this.owner.enabled = false;
                        // This break leaves the switch, so the scale-out steps below run only when
                        // hiddenView was not INVISIBLE.
                        break;
                    }
                    animation = AnimationUtils.loadAnimation(this.owner.activityContext, R.anim.scalegone);
                    this.animatedView.startAnimation(animation);
                    animation.setAnimationListener(new ScaleGoneAnimationListener(this.animatedView, this.hiddenView));
                    // hiddenView's visibility is not changed here. ScaleGoneAnimationListener is
                    // given both views when the animation is set up.
                    this.animatedView.setVisibility(View.VISIBLE);
                    this.owner.changed = true;
                    this.owner.enabled = false;
                }
                break;
            // Other actions, such as ACTION_CANCEL, return false and leave changed and enabled as
            // they were.
            default:
                break;
        }
        return consumed;
    }
}
