/*
 * Gallery that moves every child sideways by one shared offset, placing the centred item's centre
 * at half a child's width plus both left paddings from the left edge. It doubles its own width on
 * the first size change, measures the first child once, and applies the offset as a camera
 * translation in each child's static transformation. Touch events are shifted back by the same
 * offset so they line up with where the children are drawn.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryFlow extends Gallery {
	private Camera camera = new Camera();
	/**
	 * Static, so these two values are shared by every GalleryFlow instance and the last
	 * measurement wins.
	 */
	private static int childWidth;
	private static int childPaddingLeft;
	private int paddingLeft;
	private int offset;
	private int galleryWidth;
	private boolean sizeMeasured;

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attrArray = context.obtainStyledAttributes(attrs, new int[] {
			android.R.attr.paddingLeft
		});
		// Left padding from the XML attributes, 0 when none is set.
		paddingLeft = attrArray.getDimensionPixelSize(0, 0);
		attrArray.recycle();
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation transformation) {
		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);

		// save and restore keep the translation from piling up across successive children.
		camera.save();
		Matrix imageMatrix = transformation.getMatrix();

		// sizeMeasured is set by onSizeChanged and cleared here after reading child 0, so the
		// child is measured once per such change; before that, childWidth stays 0.
		if ( sizeMeasured ) {
			childWidth = getChildAt( 0 ).getWidth();
			childPaddingLeft = getChildAt( 0 ).getPaddingLeft();
			sizeMeasured = false;
		}
	    // Example: w 720 gives galleryWidth 1440; with childWidth 300, child padding 10 and own
	    // padding 20 the offset is 150 + 10 + 20 - 720 = -540.
	    offset = childWidth / 2 + childPaddingLeft + paddingLeft - galleryWidth / 2;
		camera.translate(offset, 0, 0 );
		camera.getMatrix( imageMatrix );
	    camera.restore();

	    return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Undoes the drawing offset so touches reach the item under the finger.
		event.offsetLocation( -offset, 0 );

		return super.onTouchEvent( event );
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if ( !sizeMeasured ) {
			// Only the first call doubles the width, because sizeMeasured is still true until a
			// child transformation clears it.
			galleryWidth = w * 2;
			getLayoutParams().width = galleryWidth;
			sizeMeasured = true;
		}
		super.onSizeChanged( w, h, oldw, oldh );
	}

}
