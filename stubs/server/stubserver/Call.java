// Stand-in for the app's server (see Main): one API call, its ReqMsg fields and the files of a
// multipart upload, with the session and paging rules the calls share.
package stubserver;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class Call {
	final Store store;
	final JSONObject params;
	final Map<String, byte[]> files;

	Call(Store store, JSONObject params, Map<String, byte[]> files) {
		this.store = store;
		this.params = params;
		this.files = files;
	}

	/** A field as text; the app sends every value as a string. */
	String s(String key) {
		return params.optString(key, "").trim();
	}

	int i(String key) {
		return (int) d(key);
	}

	double d(String key) {
		try {
			return Double.parseDouble(s(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The account of the session the call names: Code -1 when the server does not know it. */
	JSONObject user() {
		Integer uid = store.sessions.get(s("SessionID"));
		if (uid == null) {
			throw new Refusal(-1, "用户已离线，请重新登录");
		}
		return store.account(uid);
	}

	/** The session's account, which must be a shop keeper (RoleID 3) to reach the shop's data. */
	JSONObject keeper() {
		JSONObject user = user();
		if (user.optInt("RoleID") != 3) {
			throw Refusal.of("您还未注册现场经理");
		}
		return user;
	}

	/** One page of rows: PageIndex counts from 1 (0 also gives the first page), PageSize rows. */
	JSONArray page(List<JSONObject> rows) {
		int size = i("PageSize") > 0 ? i("PageSize") : 10;
		int from = (Math.max(1, i("PageIndex")) - 1) * size;
		JSONArray page = new JSONArray();
		for (int k = from; k < rows.size() && k < from + size; k++) {
			page.put(rows.get(k));
		}
		return page;
	}

	static JSONObject ok(String message) {
		return new JSONObject().put("ErrorDesc", message);
	}
}
