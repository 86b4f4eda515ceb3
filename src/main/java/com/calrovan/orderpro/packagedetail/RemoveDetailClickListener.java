/*
 * Removes one detail row added by AddDetailClickListener. The bound bean is dropped from
 * newProducts and its item view from the layout, so the data and the display stay in step.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.widget.LinearLayout;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;

class RemoveDetailClickListener implements View.OnClickListener {
	final EditIndentDetailActivity activity;
	private final SetTableProductDetailBean detailBean;
	private final LinearLayout layout;
	private final View itemView;

	RemoveDetailClickListener(EditIndentDetailActivity editindentdetailactivity,
			SetTableProductDetailBean setTableProductDetailBean, LinearLayout linearLayout, View view) {
		activity = editindentdetailactivity;
		detailBean = setTableProductDetailBean;
		layout = linearLayout;
		itemView = view;
	}

	@Override
	public void onClick(View v) {
		// The bean and the view are fixed when the listener is created, so each row's button
		// removes only its own row.
		activity.newProducts.remove(detailBean);
		layout.removeView(itemView);
	}
}
