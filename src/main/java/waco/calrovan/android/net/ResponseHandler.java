package waco.calrovan.android.net;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import waco.calrovan.android.net.NetFetcher.FetchListener;

class ResponseHandler implements FetchListener {
	final BaseRequest owner;
	private final Handler handler;

	ResponseHandler(BaseRequest owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onSuccess(String resp) {
		JSONObject response;
		try {
			// If the body is not JSON, or onSuccess fails, the request and the handler get -98.
			response = new JSONObject(resp);
			int code = response.optInt("Code", -1);
			Message message = new Message();
			message.what = code;
			if (code != 0) {
				owner.errorDesc = response.optString("ErrorDesc");
				owner.onError(code);
			} else {
				try {
					owner.onSuccess(response);
				} catch (Exception e) {
					e.printStackTrace();
					message.what = -98;
					owner.onError(-98);
				}
			}
			// handleMessage is called directly, so it runs on the fetch worker thread. It runs
			// after onError or onSuccess, with what set to Code (or -98).
			handler.handleMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
			owner.onError(-98);
			handler.handleMessage(handler.obtainMessage(-98));
		}

	}

	@Override
	public void onFailure(Throwable error) {
		owner.onError(-100);
		handler.handleMessage(handler.obtainMessage(-100));
	}
}
