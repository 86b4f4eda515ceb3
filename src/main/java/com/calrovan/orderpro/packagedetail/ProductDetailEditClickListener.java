/*
 * Click handler for the edit control of one product detail row. It passes that row's view,
 * container and bean, all fixed at construction, to openEditCollocation on the activity, so each
 * row needs its own listener.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.widget.LinearLayout;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;

final class ProductDetailEditClickListener implements android.view.View.OnClickListener {
    final SetTableeditActivity activity;

    ProductDetailEditClickListener(SetTableeditActivity activity, View view, LinearLayout layout, SetTableProductDetailBean detailbean) {
      this.activity = activity;
      itemView = view;
      detailLayout = layout;
      productDetailBean = detailbean;
    }
    
	@Override
	public void onClick(View v) {
		activity.openEditCollocation(itemView, detailLayout, productDetailBean);
	}


	private final LinearLayout detailLayout;
	private final SetTableProductDetailBean productDetailBean;
	private final View itemView;
}
