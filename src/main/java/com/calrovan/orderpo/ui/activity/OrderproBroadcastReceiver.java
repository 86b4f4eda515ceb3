/*
 * Listens for two actions and keeps at most one network notice on screen, holding it in the
 * activity's alertDialog field.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

/**
 * Receiver of the main tabs. The logout broadcast closes the app's screens. The network status
 * broadcast (status 0 = disconnected, 1 = connected) shows or closes the network notice.
 */
class OrderproBroadcastReceiver extends BroadcastReceiver {
	OrderproBroadcastReceiver(OrderproActivity orderproActivity) {
		activity = orderproActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Actions are compared exactly, so senders must use these strings letter for letter.
		if ("COM.CALROVAN.ORDERPO.LOGOUT.BROADCAST".equals(action)) {
			activity.exitApp();
		} else if ("WACO.CALROVAN.ANDROID.RERFESH.NETWORK.STATUS".equals(action)) {
			boolean showing = activity.alertDialog != null && activity.alertDialog.isShowing();
			// A missing status defaults to 1 and counts as connected, which closes a notice that
			// is showing. A new notice is built only when none is showing, so repeated disconnects
			// do not stack dialogs.
			if (intent.getIntExtra("status", 1) == 0) {
				if (!showing)
					activity.alertDialog = AlertDialogUtil.showSimpleDialog(activity,
							"网络连接异常，请检查网络设置。", "提示");
			} else if (showing) {
				activity.alertDialog.dismiss();
			}
		}
	}

	private final OrderproActivity activity;
}
