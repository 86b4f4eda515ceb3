/*
 * Subclasses describe one API call: buildUrl adds the path and query to a builder that starts at
 * the API base, and params collect the request fields. request() turns the params into an encoded
 * ReqMsg query parameter and signs the JSON of the same params. It then fetches on NetFetcher's
 * shared worker, and a ResponseHandler reads the reply's Code and calls back onSuccess(JSONObject)
 * or onError.
 */
package waco.calrovan.android.net;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import waco.calrovan.android.net.NetFetcher.FetchListener;

public abstract class BaseRequest implements FetchListener {
	/**
	 * LinkedHashMap keeps insertion order, so the JSON and the ReqMsg follow the order in which
	 * fields were put.
	 */
	protected Map<String, String> params = new LinkedHashMap<String, String>();
	/**
	 * Set from ErrorDesc just before onError runs for a nonzero Code, so onError can read it.
	 */
	String errorDesc = "";

	@Override
	public void onFailure(Throwable error) {
	}

	public void request(Handler handler) {
		final NetFetcher fetcher = new NetFetcher();
		UrlBuilder builder = new UrlBuilder("https://api.example/API/");
		buildUrl(builder);
		RequestMsg msg = new RequestMsg(builder);
		msg.putAll(params);
		// The listener here is a ResponseHandler, not this object; it parses the reply and also
		// forwards the code to the handler.
		fetcher.fetchAsync(msg.toString(),
				JsonUtils.toSignedJson(params), new ResponseHandler(this, handler));
	}

	protected abstract void onError(int errorCode);

	protected abstract void buildUrl(UrlBuilder builder);

	/**
	 * Code 0 means success. A missing Code reads as -1 and goes to onError, and a body that is not
	 * JSON or a success that onSuccess cannot handle goes there as -98.
	 */
	@Override
	public void onSuccess(String resp) {
		JSONObject response;
		try {
			response = new JSONObject(resp);
			int code = response.optInt("Code", -1);
			if (code != 0) {
				errorDesc = response.optString("ErrorDesc");
				onError(code);
			} else {
				try {
					onSuccess(response);
				} catch (Exception e) {
					e.printStackTrace();
					onError(-98);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onError(-98);
		}
		
	}

	protected abstract void onSuccess(JSONObject response) throws Exception;
	
}
