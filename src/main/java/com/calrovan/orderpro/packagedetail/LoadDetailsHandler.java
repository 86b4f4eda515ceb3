/*
 * Takes the result of the ProductDetailLoader request. On success, the loader's reminders are
 * appended to the activity's reminds list, which is created if still null, and the reminder views
 * are rebuilt. On failure, the loader's error message is shown as a toast.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import com.calrovan.orderpro.packagedetail.api.ProductDetailLoader;

import waco.calrovan.orderpro.ui.tools.LogUtil;

class LoadDetailsHandler extends Handler {
	final EditIndentDetailActivity activity;
	private final ProductDetailLoader request;

	LoadDetailsHandler(EditIndentDetailActivity editindentdetailactivity, ProductDetailLoader productdetailloader) {
		activity = editindentdetailactivity;
		request = productdetailloader;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (activity.reminds == null) {
				activity.reminds = new ArrayList<>();
			}
			// addAll appends, so reminders already in the list stay ahead of the loaded ones.
			activity.reminds.addAll(request.getRemindList());
			LogUtil.verbose(EditIndentDetailActivity.className, "-------------listss=" + activity.reminds.size());
			activity.addRemindViews(activity.remindLy);
		} else {
			Toast.makeText(activity.activityContext, request.getErrorMessage(), 500).show();
		}
	}
}
