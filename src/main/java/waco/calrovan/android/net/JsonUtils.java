/*
 * Serializes request fields into a JSON object, encrypting password fields first, and can sign the
 * result with HmacSigner.
 */
package waco.calrovan.android.net;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import waco.calrovan.orderpro.ui.tools.crypto.HmacSigner;
import waco.calrovan.orderpro.ui.tools.crypto.PasswordCrypto;

public class JsonUtils {
	public static String toJson(Map<String, String> params) {
		try {
			JSONObject json = new JSONObject();
			for (String key : params.keySet()) {
				// Only the values of Pwd and PwdNew are encrypted. IsEncryptPWD is put with the
				// value 1 and appears once even when both keys are present, because put overwrites
				// it.
				if (key.equals("Pwd") || key.equals("PwdNew")) {
					json.put(key, PasswordCrypto.encrypt(params.get(key)));
					json.put("IsEncryptPWD", 1);
				} else {
					json.put(key, params.get(key));
				}
			}
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only on JSONException; toSignedJson then returns null instead of signing.
		return null;
	}

	public static String toSignedJson(Map<String, String> params) {
		String req = toJson(params);
		return req == null ? null : HmacSigner.sign(req);
	}
}
