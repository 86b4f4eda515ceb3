/*
 * Helpers for the list and share tests that drive SetTableOrderListActivity the way a user would.
 * They sign in on fresh seed data, open the list and wait for its first page, and scroll to the
 * footer so the next page loads. They also find a row view or a product's position. Rows are
 * reached by scrolling, so a returned row view belongs to its position only until the list scrolls
 * again.
 */
package com.calrovan.orderpro.packagedetail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpro.bean.SetTableBean;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/** The 商品 tab as a user drives it: its list opened, scrolled to the end and its rows found. */
final class ProductScreens {
	private ProductScreens() {
	}

	/** A fresh seed on the server and the seed's shop keeper signed in. */
	static void signIn() {
		StubServer.start();
		StubServer.reset();
		Session.login();
	}

	/** Opens the product list as its tab does and waits for the first page. */
	static SetTableOrderListActivity openList() {
		SetTableOrderListActivity list = Robolectric.buildActivity(SetTableOrderListActivity.class).setup().get();
		// Fails after 15 seconds if the adapter stays empty.
		assertTrue("the first page came", Screens.waitFor(() -> list.adapter.getCount() > 0, 15000));
		return list;
	}

	static ListView listView(SetTableOrderListActivity list) {
		return (ListView) list.findViewById(R.id.lv_list);
	}

	/** Scrolls to the list's end, the footer, and lets the scroll come to rest there. */
	static void scrollToEnd(SetTableOrderListActivity list) {
		ListView view = listView(list);
		// The count includes the footer row, so the loop stops once the footer is in sight.
		while (view.getLastVisiblePosition() < view.getCount() - 1) {
			view.scrollListBy(view.getHeight());
		}
		// The list's own scroll listener is then told the scroll came to rest, as a user's scroll
		// would end.
		shadowOf(view).getOnScrollListener().onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The row view the list shows for a position, scrolled into sight. */
	static View row(SetTableOrderListActivity list, int position) {
		ListView view = listView(list);
		// Half-height steps keep the target from jumping past the visible range; the second loop
		// covers a position above the first visible row.
		while (view.getLastVisiblePosition() < position) {
			view.scrollListBy(view.getHeight() / 2);
		}
		while (view.getFirstVisiblePosition() > position) {
			view.scrollListBy(-view.getHeight() / 2);
		}
		// Child views are numbered from the first visible row, so the position is offset by it.
		return view.getChildAt(position - view.getFirstVisiblePosition());
	}

	/** Where the row of a product is in the list, or -1. */
	static int position(SetTableOrderListActivity list, int productId) {
		for (int i = 0; i < list.adapter.getCount(); i++) {
			// Compares each adapter item's product id; the first match wins.
			if (((SetTableBean) list.adapter.getItem(i)).ProductID == productId) {
				return i;
			}
		}
		return -1;
	}
}
