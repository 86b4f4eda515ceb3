/*
 * Lists withdrawal records page by page. The constructor seeds the list from a long-lived cache,
 * and loadData requests the page at pageIndex. ApplyCashRecordHandler then replaces the cached
 * rows or appends the new ones, and advances the page.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.adapter.PagedAdapter;
import com.calrovan.orderpro.bean.PaymentRecord;

import waco.calrovan.orderpro.ui.tools.CacheUtil;
import waco.calrovan.orderpro.ui.tools.CacheKeys;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;

public class ApplyCashRecordAdapter extends
		PagedAdapter<ApplyCashItemHolder, PaymentRecord> {
	/**
	 * Starts at 1 and is advanced only by ApplyCashRecordHandler after a successful page.
	 * Receiving page 1 first clears the rows loaded from cache.
	 */
	int pageIndex = 1;
	int pageSize = 20;

	public ApplyCashRecordAdapter(Context context) {
		super(context);

		//载入缓存
		String listCache = CacheUtil.getUrlCache(CacheKeys.applyCashRecordListCacheKey,
				CacheUtil.ConfigCacheModel.CONFIG_CACHE_MODEL_LONG);
		// An empty or missing cache leaves the list empty until the first page arrives.
		if(!StringUtils.isEmpty(listCache)){
			items.addAll(PaymentRecord.parseList(listCache));
		}
	}

	@Override
	protected void bindItem(ApplyCashItemHolder hodler, PaymentRecord item,
			int position) {

		// 展示申请时间等信息
		hodler.applyWayText.setText(item.payTypeName);
		// TimeUtils formats addDate to minute precision before the label prefix is added.
		hodler.applyTimeText.setText("申请时间：" + TimeUtils.formatTimestampMinutes(item.addDate));
		hodler.applyNumText.setText("提现编号：" + item.orderId);
		hodler.stateText.setText(item.stateName);
		hodler.applyMoneyText.setText("￥" + item.cash);

	}

	@Override
	protected View createItemView() {
		return View.inflate(context, R.layout.apply_cash_item, null);
	}

	@Override
	protected ApplyCashItemHolder createHolder(View view) {

		ApplyCashItemHolder holder = new ApplyCashItemHolder();
		holder.applyWayText = (TextView) view.findViewById(R.id.apply_way);
		holder.applyTimeText = (TextView) view.findViewById(R.id.apply_time);
		holder.applyNumText = (TextView) view.findViewById(R.id.apply_num);
		holder.stateText = (TextView) view.findViewById(R.id.state);

		holder.applyMoneyText = (TextView) view.findViewById(R.id.apply_money);

		return holder;
	}

	@Override
	protected void loadData() {

		GetUserApplyCashRequest loader = new GetUserApplyCashRequest();
		loader.setPageParams(pageIndex, pageSize);
		// The handler keeps this loader so it can read the parsed records after the request
		// reports back.
		loader.request(new ApplyCashRecordHandler(this, loader));
	}

}
