/*
 * Gathers request fields, turns them into JSON through JsonUtils (which encrypts password fields),
 * and adds the URL-encoded result as the ReqMsg parameter of the given builder.
 */
package waco.calrovan.android.net;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestMsg {
	private UrlBuilder url;

	public RequestMsg(UrlBuilder url) {
		this.url = url;
	}

	protected Map<String, String> params = new LinkedHashMap<String, String>();

	protected String toJson(Map<String, String> params) {
		return JsonUtils.toJson(params);
	}

	public void put(String key, Object value) {
		// String.valueOf turns a null value into the text "null" instead of dropping it.
		params.put(key, String.valueOf(value));
	}

	public void putAll(Map<String, String> otherParams) {
		this.params.putAll(otherParams);
	}

	public Map<String, String> getParams() {
		return params;
	}

	@Override
	public String toString() {
		// It changes the shared builder: the key is stored lowercased, so a second call replaces
		// the same entry. The one-argument encode uses the platform default charset.
		return url.addParam("ReqMsg",
				URLEncoder.encode(toJson(params))).toString();
	}
}
