/*
 * Stand-in for the swipe list view library (android-swipelistview), under the names the app uses: a
 * ListView whose rows hold a front view over a back view (the ids that the layout gives as the
 * swipeFrontView and swipeBackView attributes). A tap on a row's front view calls the listener's
 * a(position), a tap on its back view b(position); a swipe to the left opens the row, sliding its
 * front view left until only the left offset of it shows, and a swipe to the right closes it. g()
 * closes every opened row.
 */
package fortysevendeg.swipelistview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

public class SwipeListView extends ListView {

	private final int frontViewId;
	private final int backViewId;
	private final int touchSlop;
	private final Set<Integer> openedPositions = new HashSet<Integer>();
	private a listener;
	private float offsetLeft;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private boolean decided;
	private boolean swiping;

	private final OnClickListener rowClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			int position = getPositionForView(view);
			if (listener == null || position == INVALID_POSITION) {
				return;
			}
			if (view.getId() == frontViewId) {
				listener.a(position);
			} else {
				listener.b(position);
			}
		}
	};

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = context.getResources();
		String appPackage = context.getPackageName();
		TypedArray styled = context.obtainStyledAttributes(attrs, new int[] {
				resources.getIdentifier("swipeFrontView", "attr", appPackage),
				resources.getIdentifier("swipeBackView", "attr", appPackage) });
		frontViewId = styled.getResourceId(0, 0);
		backViewId = styled.getResourceId(1, 0);
		styled.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeListViewListener(a swipeListener) {
		listener = swipeListener;
	}

	/** The width of the front view that stays in sight when its row is open. */
	public void setOffsetLeft(float offset) {
		offsetLeft = offset;
	}

	/** Closes every opened row. */
	public void g() {
		openedPositions.clear();
		for (int i = 0; i < getChildCount(); i++) {
			placeFront(getChildAt(i), getFirstVisiblePosition() + i);
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			placeFront(row, getFirstVisiblePosition() + i);
			View back = row.findViewById(backViewId);
			if (back != null) {
				back.setOnClickListener(rowClickListener);
			}
		}
	}

	/** Sets the row's front view open or closed as recorded, and lets it take taps. */
	private void placeFront(View row, int position) {
		View front = row == null ? null : row.findViewById(frontViewId);
		if (front == null) {
			return;
		}
		front.setOnClickListener(rowClickListener);
		boolean opened = openedPositions.contains(position);
		front.setTranslationX(opened ? Math.min(0, offsetLeft - front.getWidth()) : 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return trackSwipe(event) || super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean wasSwiping = swiping;
		if (trackSwipe(event)) {
			if (!wasSwiping) {
				// The list lets go of the press it began, as the row now moves sideways.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Follows one touch; answers true while it swipes a row sideways, up to its end. */
	private boolean trackSwipe(MotionEvent event) {
		float distanceX = event.getX() - downX;
		float distanceY = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			decided = false;
			swiping = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			// The first move past the touch slop tells a sideways swipe from a scroll.
			if (!decided && Math.max(Math.abs(distanceX), Math.abs(distanceY)) > touchSlop) {
				decided = true;
				swiping = Math.abs(distanceX) > Math.abs(distanceY) && downPosition != INVALID_POSITION;
			}
			return swiping;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				if (distanceX < 0) {
					openedPositions.add(downPosition);
				} else {
					openedPositions.remove(downPosition);
				}
				// The front view jumps to its open or closed place only on release and does not
				// follow the finger while swiping, whereas the library drags the front view with
				// the touch and animates the rest of the way.
				placeFront(getChildAt(downPosition - getFirstVisiblePosition()), downPosition);
			}
			// fall through: the touch ends
		default:
			boolean swiped = swiping;
			swiping = false;
			return swiped;
		}
	}
}
