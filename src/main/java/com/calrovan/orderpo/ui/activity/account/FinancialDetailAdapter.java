/*
 * Paged list adapter for financial records. The constructor seeds items from a cached JSON list,
 * so rows can show before any reply arrives. loadData asks for the page at pageIndex, and
 * FinancialDetailHandler appends that page and advances the index. createItemView inflates a row,
 * createHolder finds its views, and bindItem fills them from one record, loading the avatar
 * through imageLoader with displayOptions.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.adapter.PagedAdapter;
import com.calrovan.orderpro.bean.FinanceRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import waco.calrovan.orderpro.ui.tools.CacheKeys;
import waco.calrovan.orderpro.ui.tools.CacheUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;

public class FinancialDetailAdapter extends PagedAdapter<FinancialItemHolder, FinanceRecord> {

	/**
	 * Next page to request, starting at 1. FinancialDetailHandler clears items when page 1
	 * succeeds and increments this after each successful page.
	 */
	int pageIndex = 1;
	/**
	 * Rows requested per page. A reply with fewer rows than this makes the handler set footer
	 * state 5.
	 */
	int pageSize = 20;
	public FinancialDetailAdapter(Context c){
		super(c);
		// The default head drawable is shown while loading, for an empty URL and on failure;
		// images are cached in memory and on disc and decoded as RGB_565.
		displayOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.defaulthead)
        .showImageForEmptyUri(R.drawable.defaulthead)
        .showImageOnFail(R.drawable.defaulthead)
        .cacheInMemory()
        .cacheOnDisc()
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new FadeInBitmapDisplayer(0))
        .displayer(new RoundedBitmapDisplayer(5))
        .build();
		// The list is read with the long cache model; an empty result leaves items empty until
		// loadData returns.
		String listCache = CacheUtil.getUrlCache(CacheKeys.financialListCacheKey,CacheUtil.ConfigCacheModel.CONFIG_CACHE_MODEL_LONG);
		if(!StringUtils.isEmpty(listCache)){
			items.addAll(FinanceRecord.listFromJson(listCache));
		}
	}

	protected void bindItem(FinancialItemHolder holder,FinanceRecord item,int index){
		holder.infoText.setText(item.typeName);
		// The else branch sets an empty name so that a holder bound earlier does not keep a
		// previous name.
		if(!StringUtils.isEmpty(item.dealingUserName)){
			holder.nameText.setText(item.dealingUserName);
		}else{
			holder.nameText.setText("");
		}
		holder.timeText.setText(TimeUtils.formatChineseDateTimeString(item.addDate));
		// Positive income shows with a plus sign. Anything else shows expenditure with a minus, so
		// income 0 with expenditure 30 gives "-30".
		if(item.income > 0){
			holder.incomeText.setText("+"+item.income);
		}else{
			holder.incomeText.setText("-"+item.expenditure);	
		}
		imageLoader.displayImage(item.dealingUserPicUrl, holder.headImage, displayOptions);
	}
	@Override
	protected View createItemView() {
		return View.inflate(context, R.layout.my_financial_detail_item, null);
	}
	protected FinancialItemHolder createHolder(View view){
		FinancialItemHolder holder = new FinancialItemHolder();
		holder.infoText = (TextView)view.findViewById(R.id.text_info);
		holder.timeText = (TextView)view.findViewById(R.id.time);
		holder.headImage = (ImageView)view.findViewById(R.id.image);
		holder.nameText = (TextView)view.findViewById(R.id.name);
		holder.incomeText = (TextView)view.findViewById(R.id.income);
		return holder;
	}

	@Override
	protected void loadData() {
		// A new request object is made for each page; the handler keeps it to read that page's
		// records and error message.
		GetUserFinancialDetailRequest request = new GetUserFinancialDetailRequest();
		request.setPageParams(pageIndex, pageSize);
		request.request(new FinancialDetailHandler(this,request));
	}
}
