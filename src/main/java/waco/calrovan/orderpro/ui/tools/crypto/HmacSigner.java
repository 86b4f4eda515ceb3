/*
 * Computes the request signature with the JCA Mac class: the key and the text are both taken as
 * UTF-8 bytes, and the 20-byte HMAC-SHA1 result is encoded by Base64Encoder.
 */
package waco.calrovan.orderpro.ui.tools.crypto;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import waco.calrovan.orderpro.ui.tools.Base64Encoder;

/**
 * Signs the raw ReqMsg text for the Sign header: Base64 of its HMAC-SHA1 under the app key that
 * the AppKey header sends. A null text signs as the empty text.
 */
public class HmacSigner {
	static final String APP_KEY = "YOUR_APP_KEY";

	public static String sign(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(APP_KEY.getBytes("UTF-8"), "HmacSHA1"));
			return Base64Encoder.encode(mac.doFinal((text == null ? "" : text).getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
