/*
 * Implements pull-to-refresh by resizing a header view instead of scrolling the content. Touches
 * go to the child until onInterceptTouchEvent sees a downward drag with nothing above to scroll
 * back to. From then on, onTouchEvent sets the header height from half the drag, and on release it
 * either calls startRefresh or collapses the header. The refreshing flag blocks new pulls until
 * onRefreshComplete clears it.
 */
package com.calrovan.orderpo.ui.activity.newview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovan.orderpo.R;

import waco.calrovan.orderpro.ui.tools.DimenUtil;

/**
 * A vertical layout that refreshes its content when pulled down from the top. A header
 * (refresh_top_item) above the content grows with the pull; let go past its full height, it keeps
 * spinning and the listener's onRefresh runs, until onRefreshComplete() hides it again.
 */
public class RefreshableView extends LinearLayout {

	public interface RefreshListener {
		void onRefresh(RefreshableView view);
	}

	private final View header;
	private final TextView hintText;
	private final View progress;
	/** The header height that a pull must reach to refresh. */
	private final int refreshHeight;
	private final int touchSlop;
	/**
	 * Must be set before the first pull that reaches refreshHeight, because startRefresh calls it
	 * without checking.
	 */
	private RefreshListener refreshListener;
	/**
	 * True from startRefresh until onRefreshComplete. While it is set, intercept returns false and
	 * moves and releases are ignored.
	 */
	private boolean refreshing;
	/**
	 * Y of the last ACTION_DOWN. Both touch methods set it, because a down event can reach either
	 * one.
	 */
	private float downY;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = View.inflate(context, R.layout.refresh_top_item, null);
		hintText = (TextView) header.findViewById(R.id.refresh_hint);
		progress = header.findViewById(R.id.progress);
		// The header starts at height 0, so nothing of it shows until a pull.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		refreshHeight = DimenUtil.dip2px(context, 60);
		// Smallest drag, in pixels, that counts as a pull, so taps and small jitter still reach
		// the content.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/** A drag downwards takes the touch from the content once the content is at its top. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		// Only a move is taken over, and only when it is more than touchSlop below the down point,
		// no refresh is running, and no child can scroll up.
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
				&& event.getY() - downY > touchSlop && !canScrollUp(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (!refreshing && action == MotionEvent.ACTION_MOVE) {
			int height = pullHeight(event);
			setHeaderHeight(height);
			// The hint switches as soon as the header reaches refreshHeight, telling the user that
			// letting go now starts a refresh.
			hintText.setText(height >= refreshHeight ? R.string.refresh_release_text
					: R.string.refresh_down_text);
		} else if (!refreshing && (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL)) {
			// The height at the release point decides, not the largest height reached, so pulling
			// back up before letting go cancels the refresh.
			if (pullHeight(event) >= refreshHeight) {
				startRefresh();
			} else {
				setHeaderHeight(0);
			}
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/** The header follows half the distance dragged, so the pull feels held back. */
	private int pullHeight(MotionEvent event) {
		// Example: a drag from y 100 to y 260 gives 160 / 2 = 80 px, and an upward drag is clamped
		// to 0. If refreshHeight is 120 px, a drag of 240 px is needed to reach it.
		return Math.max(0, (int) (event.getY() - downY) / 2);
	}

	/** What a pull let go past the header's full height does. */
	void startRefresh() {
		refreshing = true;
		// The header is held at exactly refreshHeight during the refresh, however far the pull
		// went.
		setHeaderHeight(refreshHeight);
		progress.setVisibility(View.VISIBLE);
		hintText.setText(R.string.pull_to_refresh_refreshing_label);
		// Called last, so the view already shows the refreshing state, and an onRefreshComplete
		// call made from inside onRefresh is not undone afterwards.
		refreshListener.onRefresh(this);
	}

	/** Ends a refresh: the header hides. */
	public void onRefreshComplete() {
		refreshing = false;
		progress.setVisibility(View.GONE);
		hintText.setText(R.string.refresh_down_text);
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		// Changing the LayoutParams height takes effect only after requestLayout. The content
		// below moves down by the same amount.
		header.requestLayout();
	}

	/**
	 * Walks the whole subtree, so a list nested inside other layouts still blocks the pull while
	 * it is scrolled down.
	 */
	private static boolean canScrollUp(View view) {
		if (view.canScrollVertically(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScrollUp(group.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}
}
