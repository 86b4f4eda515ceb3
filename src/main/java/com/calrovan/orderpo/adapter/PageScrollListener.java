/*
 * Turns the end of a list scroll into a page request on the adapter.
 */
package com.calrovan.orderpo.adapter;

import android.widget.AbsListView;

/**
 * Loads the next page when a scroll comes to rest with the footer, the list's last row, in sight.
 */
class PageScrollListener implements AbsListView.OnScrollListener {
	private final PagedAdapter<?, ?> adapter;

	PageScrollListener(PagedAdapter<?, ?> adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The list's count includes the footer row, so the last position is the footer itself:
		// with 20 rows and the footer the count is 21, and position 20 must be in sight.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			adapter.loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Only the end of a scroll matters, not each step of it.
	}
}
