/*
 * Listens for connectivity-change broadcasts, logs every field of the reported NetworkInfo, and
 * turns it into simpler app-level broadcasts. A CONNECTED state sends a refresh-status intent with
 * status 1. Any other state sends an alert intent and then a refresh-status intent with status 0.
 */
package com.calrovan.orderpo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

import waco.calrovan.orderpro.ui.tools.LogUtil;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Other actions fall through and nothing is logged or sent.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			Parcelable parcelableExtra = intent
					.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			// The network info extra can be absent, in which case the broadcast is ignored.
			if (null != parcelableExtra) {
				// 获取联网状态的NetworkInfo对象
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				// 获取的State对象则代表着连接成功与否等状态
				NetworkInfo.State state = networkInfo.getState();
				// The pieces are built separately and logged as one multi-line message under the
				// "APActivity" tag.
				String typeName = "info.getTypeName() : "
						+ networkInfo.getTypeName() + "\n";
				String subtypeName = "getSubtypeName() : "
						+ networkInfo.getSubtypeName() + "\n";
				String stateText = "getState() : " + networkInfo.getState() + "\n";
				String detailedState = "getDetailedState() : "
						+ networkInfo.getDetailedState().name() + "\n";
				String extraInfo = "getDetailedState() : "
						+ networkInfo.getExtraInfo() + "\n";
				String type = "getType() : " + networkInfo.getType();
				LogUtil.debug("APActivity", typeName + subtypeName
						+ stateText + detailedState + extraInfo + type);
				// 判断网络是否已经连接
				boolean isConnected = state == NetworkInfo.State.CONNECTED;
				// Only CONNECTED counts as online. Every other state, such as CONNECTING or
				// SUSPENDED, takes the disconnected branch, so listeners can receive status 0
				// during a transient state.
				if (isConnected) {
					LogUtil.debug("NetworkConnectChangedReceiver", "NetworkInfo.State.CONNECTED");
					Intent notifyStatusIntent=new Intent();
					notifyStatusIntent.setAction("WACO.CALROVAN.ANDROID.RERFESH.NETWORK.STATUS");
					notifyStatusIntent.putExtra("status", 1);
					context.sendBroadcast(notifyStatusIntent);
					return;
				}else{
					LogUtil.debug("NetworkConnectChangedReceiver", "NetworkInfo.State.DISCONNECTED");
					
					// The alert intent carries no extras and is sent before the status-0 update.
					Intent alertIntent = new Intent();
					alertIntent.setAction("WACO.CALROVAN.ANDROID.ALERT.NET.CONNECT.INFO");
					context.sendBroadcast(alertIntent);
					
					Intent notifyStatusIntent=new Intent();
					notifyStatusIntent.setAction("WACO.CALROVAN.ANDROID.RERFESH.NETWORK.STATUS");
					notifyStatusIntent.putExtra("status", 0);
					context.sendBroadcast(notifyStatusIntent);
					return;
				}
			}
		}
	}
	
}
