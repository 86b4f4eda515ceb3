/*
 * Paged adapter for product notices. loadData requests the page at pageIndex, TroubleListHandler
 * appends the reply and advances the page, and bindItem shows each notice's reason and formatted
 * add date. Unlike the other adapters here, it starts empty and is not seeded from a cache.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.adapter.PagedAdapter;
import com.calrovan.orderpro.bean.ProductNotice;

import waco.calrovan.orderpro.ui.tools.TimeUtils;

public class TroubleListAdapter extends PagedAdapter<TroubleItemHolder, ProductNotice> {

	/**
	 * Starts at 1 and rises after each successful page. The handler never clears items, so rows
	 * only accumulate.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	public TroubleListAdapter(Context c){
		super(c);
	}

	protected void bindItem(TroubleItemHolder holder,ProductNotice item,int index){
		holder.infoText.setText(item.reason);
		holder.timeText.setText(TimeUtils.formatChineseDateTimeString(item.addDate));
	}
	@Override
	protected View createItemView() {
		return View.inflate(context, R.layout.trouble_item, null);
	}
	protected TroubleItemHolder createHolder(View view){
		TroubleItemHolder holder = new TroubleItemHolder();
		holder.infoText = (TextView)view.findViewById(R.id.text_info);
		holder.timeText = (TextView)view.findViewById(R.id.time);
		return holder;
	}

	@Override
	protected void loadData() {
		GetProductViolationRequest request = new GetProductViolationRequest();
		request.setPageParams(pageIndex, pageSize);
		request.request(new TroubleListHandler(this,request));
	}
}
