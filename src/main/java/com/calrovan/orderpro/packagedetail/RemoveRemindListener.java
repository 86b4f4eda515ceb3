/*
 * Click listener bound to one reminder row. It drops that reminder bean from both the activity's
 * newReminds and reminds collections, then removes the row view from its LinearLayout. This keeps
 * the data and the screen in step whether the reminder was new or already loaded.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;
import android.widget.LinearLayout;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

class RemoveRemindListener implements View.OnClickListener {
	final EditIndentDetailActivity activity;
	private final SetTableProductRemindlBean bean;
	private final LinearLayout ll;
	private final View remindItem;

	RemoveRemindListener(EditIndentDetailActivity editIndentDetailActivity,
			SetTableProductRemindlBean activeRemind, LinearLayout llAddReminds,
			View remindItem) {
		activity = editIndentDetailActivity;
		bean = activeRemind;
		ll = llAddReminds;
		this.remindItem = remindItem;
	}

    @Override
    public void onClick(View v) {
        activity.newReminds.remove(bean);
        activity.reminds.remove(bean);
        ll.removeView(remindItem);
    }
}
