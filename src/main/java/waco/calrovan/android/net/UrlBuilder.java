/*
 * Holds a URL base and an ordered map of query parameters whose keys are stored lowercased, parses
 * an existing URL into that form, and rebuilds the text. Values are stored and emitted as given,
 * with no decoding or encoding.
 */
package waco.calrovan.android.net;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class UrlBuilder {
	private StringBuilder base;
	private Map<String, String> params = new LinkedHashMap<String, String>();

	public UrlBuilder() {
	};

	public UrlBuilder(String url) {
		parse(url);
	}

	public void parse(String url) {
		params.clear();
		// The split happens at the first "?". In each "&" token, "a=b" gives a→b. Both "a" and
		// "a=" give a→"", because split drops trailing empty strings. "a=b=c" has three parts and
		// is skipped.
		int p = url.indexOf("?");
		if (p == -1) {
			base = new StringBuilder(url);
		} else {
			base = new StringBuilder(url.substring(0, p));
			int off = p + 1;
			String tk = url.substring(off);
			StringTokenizer st = new StringTokenizer(tk, "&", false);
			while (st.hasMoreElements()) {
				String token = st.nextToken();
				String[] pa = token.split("=");
				if (pa.length == 2) {
					addParam(pa[0], pa[1]);
				} else if (pa.length == 1) {
					addParam(pa[0], "");
				}
			}
		}
	}

	public String getParam(String key) {
		// Because keys are lowercased, getParam("ReqMsg") finds a parameter parsed or added as
		// "reqmsg".
		return params.get(key.toLowerCase());
	}

	public UrlBuilder addParam(String key, String value) {
		if (key != null && value != null) {
			// A null key or value is ignored. Re-adding an existing key replaces the value but
			// keeps its original position in the order.
			params.put(key.toLowerCase(), value);
		}
		return this;
	}

	public void removeParam(String key) {
		params.remove(key.toLowerCase());
	}

	/**
	 * Every pair is followed by "&", so base "…/API/" with a=1 and b=2 builds "…/API/?a=1&b=2&";
	 * with no params, only the base is returned.
	 */
	public String build() {
		StringBuilder url = new StringBuilder(base);
		Iterator<String> iter = params.keySet().iterator();

		boolean first = true;
		while (iter.hasNext()) {
			if (first) {
				url.append("?");
				first = false;
			}

			String key = iter.next();
			url.append(key);
			url.append("=");
			url.append(params.get(key)).append("&");
		}
		return url.toString();
	}

	/**
	 * Only the end of the base is checked, so a path that begins with "/" after a base ending in
	 * "/" gives a double slash.
	 */
	public UrlBuilder appendPath(String path) {
		if (base.toString().endsWith("/")) {
			base.append(path);
		} else {
			base.append("/").append(path);
		}
		return this;
	}

	@Override
	public String toString() {
		return build();
	}
}
