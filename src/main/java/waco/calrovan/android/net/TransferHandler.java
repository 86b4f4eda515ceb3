/*
 * Handles codes that NetTransfer posts on the thread that created it. Codes below -90 (-99 socket
 * timeout, -101 connect timeout) first show the throttled timeout toast. Every code is then passed
 * to dispatchResult together with the owner's current response.
 */
package waco.calrovan.android.net;

import android.os.Handler;
import android.os.Message;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.orderpro.ui.tools.LogUtil;

class TransferHandler extends Handler {
	final NetTransfer owner;
	TransferHandler(NetTransfer owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		LogUtil.e("NetTransferImp", "Message: " + msg.what);
		if (msg.what < -90 && AppConfig.appContext != null) {
			owner.notifyTimeout(AppConfig.appContext);
		}
		owner.dispatchResult(msg.what);
	}
		
}
