/*
 * Paged adapter for order summaries. The constructor seeds rows from a cached list, and loadData
 * fetches the page at pageIndex with fixed query arguments. TurnoverHandler appends each page, and
 * bindItem writes the name, formatted time, order id, state and whole-number price into a row.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.adapter.PagedAdapter;
import com.calrovan.orderpro.bean.OrderSummary;
import com.calrovan.orderpro.request.ProductOrderListFetcher;

import waco.calrovan.orderpro.ui.tools.CacheKeys;
import waco.calrovan.orderpro.ui.tools.CacheUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;

public class TurnoverAdapter extends PagedAdapter<TurnoverItemHolder, OrderSummary> {

	int pageIndex = 1;
	/**
	 * Ten rows per page; TurnoverHandler compares the size of each reply with this.
	 */
	int pageSize = 10;
	public TurnoverAdapter(Context c){
		super(c);
		// The list is read with the long cache model. An empty result leaves items empty until the
		// first page arrives.
		String listCache = CacheUtil.getUrlCache(CacheKeys.turnoverCacheKey,CacheUtil.ConfigCacheModel.CONFIG_CACHE_MODEL_LONG);
		if(!StringUtils.isEmpty(listCache)){
			items.addAll(OrderSummary.parseList(listCache));
		}
	}

	protected void bindItem(TurnoverItemHolder holder,OrderSummary item,int index){
		holder.nameText.setText(item.productName);
		holder.timeText.setText("订单时间:"+TimeUtils.formatTimestamp(item.addDate));
		holder.numberText.setText("订单编号:"+item.orderId);	
		holder.stateText.setText(item.stateName);
		// The cast drops any fraction, so a deposit price of 99.9 shows as ￥99.
		int price = (int)item.depositPrice;
		holder.moneyText.setText("￥"+price);	
	}
	@Override
	protected View createItemView() {
		return View.inflate(context, R.layout.turnover_item, null);
	}
	protected TurnoverItemHolder createHolder(View view){
		TurnoverItemHolder holder = new TurnoverItemHolder();
		holder.nameText = (TextView)view.findViewById(R.id.order_name);
		holder.numberText = (TextView)view.findViewById(R.id.order_num);
		holder.timeText = (TextView)view.findViewById(R.id.order_time);
		holder.stateText = (TextView)view.findViewById(R.id.order_state);
		holder.moneyText = (TextView)view.findViewById(R.id.order_money);
		return holder;
	}

	@Override
	protected void loadData() {
		ProductOrderListFetcher request = new ProductOrderListFetcher();
		// "Y" and 0 are sent unchanged on every page; only pageIndex changes between calls.
		request.setQueryParams("Y", 0, pageIndex, pageSize);
		request.request(new TurnoverHandler(this,request));
	}
}
