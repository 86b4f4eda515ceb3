package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.widget.LinearLayout;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

/**
 * Click handler for one product reminder row. It passes the row's bean, view and container to the
 * activity's deleteRemind.
 */
final class ProductRemindRemoveClickListener implements android.view.View.OnClickListener {
    final SetTableeditActivity activity;

    /**
     * All three references belong to the same row; they are fixed when the row is built.
     */
    ProductRemindRemoveClickListener(SetTableeditActivity activity, SetTableProductRemindlBean productremindbean, View view, LinearLayout layout) {
      this.activity = activity;
      productRemindBean = productremindbean;
      itemView = view;
      remindLayout = layout;
    }
    
	@Override
	public void onClick(View v) {
		
		activity.deleteRemind(productRemindBean, itemView, remindLayout);
	}

	private final LinearLayout remindLayout;
	private final SetTableProductRemindlBean productRemindBean;
	private final View itemView;
}
