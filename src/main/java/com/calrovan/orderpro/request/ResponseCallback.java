/*
 * Listens for the result of a login fetch. When the response reports success, it stores the
 * session on the SimpleLoginFetcher and then marks it logged in.
 */
package com.calrovan.orderpro.request;

import org.json.JSONException;
import org.json.JSONObject;

import waco.calrovan.android.net.NetFetcher;

class ResponseCallback implements NetFetcher.FetchListener{
	SimpleLoginFetcher simpleRequest;
	
	ResponseCallback(SimpleLoginFetcher request){
		simpleRequest=request;
	}

	@Override
	public void onSuccess(String data) {
		try {
			// A missing Code defaults to -1, so a response without Code is not treated as success.
			if(new JSONObject(data).optInt("Code",-1)==0){
				JSONObject retobj=new JSONObject(data);
				simpleRequest.saveSession(retobj);
				simpleRequest.loggedIn = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error) {
	}

};
