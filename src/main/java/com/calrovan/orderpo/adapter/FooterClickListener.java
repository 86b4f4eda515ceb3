/*
 * Passes a tap on the list footer to the adapter's loadNextPage, which loads nothing more once
 * state 5 marks the last page.
 */
package com.calrovan.orderpo.adapter;

import android.view.View;

/**
 * The footer takes taps only after a page failed to load (state 3): a tap loads that page again.
 */
class FooterClickListener implements View.OnClickListener {
	private final PagedAdapter<?, ?> adapter;

	FooterClickListener(PagedAdapter<?, ?> adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.loadNextPage();
	}
}
