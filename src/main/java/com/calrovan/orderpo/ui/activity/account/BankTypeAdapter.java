/*
 * Lists bank types page by page through two handlers. loadData starts the shared
 * GetBankTypeRequest with a BankTypeLoadHandler, which posts refreshWhat to handler on success.
 * BankTypeHandler then appends the loader's bank types and advances pageIndex.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.adapter.PagedAdapter;

public class BankTypeAdapter extends
		PagedAdapter<BankTypeItemHolder, com.calrovan.orderpro.bean.BankType> {
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * What BankTypeLoadHandler posts to handler once a page has loaded, so that it is appended.
	 */
	final int refreshWhat = 1002;

	Handler handler = new BankTypeHandler(this);
	/**
	 * One request object is reused for every page, so BankTypeHandler reads the latest page's
	 * results from it.
	 */
	final GetBankTypeRequest loader;

	public BankTypeAdapter(Context context) {
		super(context);
		loader = new GetBankTypeRequest();
	}

	@Override
	protected void bindItem(BankTypeItemHolder hodler,
			com.calrovan.orderpro.bean.BankType item, int position) {

		hodler.nameText.setText(item.bankName);
	}

	@Override
	protected View createItemView() {
		return View.inflate(context, R.layout.bank_type_item, null);
	}

	@Override
	protected BankTypeItemHolder createHolder(View view) {

		BankTypeItemHolder holder = new BankTypeItemHolder();
		holder.nameText = (TextView) view.findViewById(R.id.textView_b);

		return holder;
	}

	@Override
	protected void loadData() {

		// The page number is read before the request starts. It changes only once BankTypeHandler
		// receives refreshWhat.
		loader.setPageParams(pageIndex, pageSize);
		loader.request(new BankTypeLoadHandler(this));
	}
}
