/*
 * Keeps the rows of a paged list and the footer that shows where paging stands. The list's scroll
 * listener and the footer's tap both end in loadNextPage, which resets the footer to loading and
 * asks the subclass to load. The subclass's result comes back through addItems. setListView must
 * run before footer states can show; a state set earlier is only stored in footerState and is
 * drawn when the footer is built.
 */
package com.calrovan.orderpo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import waco.calrovan.orderpro.ui.tools.ImageLoaderHolder;

/**
 * Base of the paged list adapters. It holds the rows and draws them through its subclass's hooks
 * (createItemView, createHolder, bindItem), and puts a footer row under the list it is bound to.
 * The footer state tells what the end of the list does: 1 loading, 3 a failed page (a tap loads it
 * again), 5 no more data, 6 more to see; 2 and 4 are the location states. A scroll that comes to
 * rest on the footer loads the next page until state 5 marks the last one. The page index lives
 * in each subclass, whose loadData() requests the current page and whose handler adds the rows.
 */
public abstract class PagedAdapter<H, T> extends BaseAdapter {
	public Context context;
	public List<T> items = new ArrayList<T>();
	protected ImageLoader imageLoader = ImageLoaderHolder.getInstance().getImageLoader();
	protected DisplayImageOptions displayOptions;
	private View footerView;
	private ImageView footerIcon;
	private TextView footerText;
	private View footerProgress;
	/**
	 * Starts at 1, so a list bound before any page arrives shows the loading footer.
	 */
	private int footerState = 1;

	protected PagedAdapter(Context context) {
		this.context = context;
	}

	protected abstract View createItemView();

	protected abstract H createHolder(View view);

	protected abstract void bindItem(H holder, T item, int position);

	/** Requests the page the subclass's page index names. */
	protected abstract void loadData();

	/** Appends a page of rows and redraws the list. */
	public void addItems(Collection<? extends T> list) {
		// Nothing in this class empties items, so each page lands after the rows already held.
		items.addAll(list);
		notifyDataSetChanged();
	}

	/** Loads the current page again from the start of paging, the last-page mark included. */
	public void refresh() {
		// Setting 1 before the request replaces state 5, so later scrolls can load again, and the
		// footer can't be tapped while the page loads.
		setFooterState(1);
		loadData();
	}

	/** Asked by the footer and the end of the scroll: loads the next page unless the last one came. */
	void loadNextPage() {
		// State 5 is the only one that stops a load; every other state, loading included, lets the
		// request go out.
		if (footerState != 5) {
			refresh();
		}
	}

	/** Shows this adapter's rows in the list, with the footer under them and paging on scroll. */
	public void setListView(ListView listView) {
		footerView = View.inflate(context, R.layout.mfoot_view, null);
		footerIcon = (ImageView) footerView.findViewById(R.id.status_image);
		footerText = (TextView) footerView.findViewById(R.id.status_text);
		footerProgress = footerView.findViewById(R.id.progressBar1);
		footerView.setOnClickListener(new FooterClickListener(this));
		// The footer is added before the adapter is set, with no data and not selectable, so it
		// sits after the rows and getCount never counts it.
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(this);
		listView.setOnScrollListener(new PageScrollListener(this));
		// Setting the click listener made the footer clickable. Applying the stored state
		// afterwards sets clickability back to that state's value and shows any state set before
		// the footer existed.
		setFooterState(footerState);
	}

	public void setFooterState(int state) {
		footerState = state;
		applyFooterState(footerView, state);
	}

	private void applyFooterState(View footer, int state) {
		// Before setListView the footer is null, and only footerState changes.
		if (footer != null) {
			// Only state 3 leaves the footer clickable. States 2 and 4 keep whatever icon image
			// was set before, and a number outside 1 to 6 changes nothing.
			if (state == 3) {
				this.footerIcon.setImageResource(R.drawable.scoll_fling);
				this.footerIcon.setVisibility(View.VISIBLE);
				this.footerText.setText("点击加载更多");
				footer.setClickable(true);
				this.footerProgress.setVisibility(View.INVISIBLE);
			}
			if (state == 4) {
				this.footerIcon.setVisibility(View.VISIBLE);
				this.footerText.setText("定位中");
				footer.setClickable(false);
				this.footerProgress.setVisibility(View.INVISIBLE);
			}
			if (state == 2) {
				this.footerIcon.setVisibility(View.VISIBLE);
				this.footerText.setText("定位失败，数据为空");
				footer.setClickable(false);
				this.footerProgress.setVisibility(View.INVISIBLE);
			}
			if (state == 1) {
				this.footerIcon.setVisibility(View.VISIBLE);
				this.footerIcon.setImageResource(R.drawable.scoll_idle);
				this.footerText.setText("加载中...");
				footer.setClickable(false);
				this.footerProgress.setVisibility(View.VISIBLE);
			}
			if (state == 5) {
				this.footerIcon.setVisibility(View.INVISIBLE);
				this.footerText.setText("无更多数据，下拉刷新试试");
				footer.setClickable(false);
				this.footerProgress.setVisibility(View.INVISIBLE);
			}
			if (state == 6) {
				this.footerIcon.setVisibility(View.INVISIBLE);
				this.footerText.setText("查看更多 >");
				footer.setClickable(false);
				this.footerProgress.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position serves as its id.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		// A recycled row carries its holder in its tag, so createItemView and createHolder run
		// only for new rows, while bindItem runs on every call.
		if (convertView == null) {
			convertView = createItemView();
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (H) convertView.getTag();
		}
		bindItem(holder, items.get(position), position);
		return convertView;
	}
}
