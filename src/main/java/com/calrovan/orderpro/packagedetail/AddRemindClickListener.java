/*
 * Adds a typed consumption reminder. The trimmed text becomes a reminder bean that is appended to
 * both newReminds and reminds, the reminder views in remindLy are rebuilt, and the input is
 * cleared. Empty input gives a toast instead.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

import waco.calrovan.orderpro.ui.tools.ClickGuard;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class AddRemindClickListener implements android.view.View.OnClickListener {
	final EditIndentDetailActivity activity;

	AddRemindClickListener(EditIndentDetailActivity editindentdetailactivity) {
		activity = editindentdetailactivity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickGuard.isFastDoubleClick()) {
			String remindString = activity.remindEdit.getText().toString().trim();
			if (!StringUtils.isEmpty(remindString)) {
				SetTableProductRemindlBean remindBean = new SetTableProductRemindlBean();
				// Every reminder added here gets the same ProductRemindID, 1.
				remindBean.ProductRemindID = 1;
				remindBean.RemindContent = remindString;
				activity.newReminds.add(remindBean);
				// addRemindViews draws from reminds, so appending here is what makes the new entry
				// appear; newReminds collects the entries added on this screen.
				activity.reminds.add(remindBean);
				activity.addRemindViews(activity.remindLy);
				activity.remindEdit.setText("");
			}else {
				ToastUtils.makeToast(activity.activityContext, "请先填写完，再添加。", 0).show();
			}
		}
	}
}
