/*
 * Click handler for the edit control of one product reminder row. It holds that row's view,
 * container and bean from construction and hands them to openEditRemind on the activity, so each
 * reminder row needs its own listener.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.widget.LinearLayout;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

final class ProductRemindEditClickListener implements android.view.View.OnClickListener {
    final SetTableeditActivity activity;

    /**
     * Arguments come in a different order from ProductRemindRemoveClickListener's constructor.
     */
    ProductRemindEditClickListener(SetTableeditActivity activity, View view, LinearLayout layout, SetTableProductRemindlBean productremindbean) {
      this.activity = activity;
      itemView = view;
      remindLayout = layout;
      productRemindBean = productremindbean;
    }
    
	@Override
	public void onClick(View v) {
		
		// The arguments go in the order view, container, bean, which openEditRemind expects.
		activity.openEditRemind(itemView, remindLayout, productRemindBean);
	}

	private final LinearLayout remindLayout;
	private final SetTableProductRemindlBean productRemindBean;
	private final View itemView;
}
