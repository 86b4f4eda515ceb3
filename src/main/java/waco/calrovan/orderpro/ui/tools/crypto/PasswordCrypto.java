/*
 * Hashes a password with MessageDigest: the 16-byte MD5 digest of its UTF-8 bytes is encoded by
 * Base64Encoder.
 */
package waco.calrovan.orderpro.ui.tools.crypto;

import java.security.MessageDigest;

import waco.calrovan.orderpro.ui.tools.Base64Encoder;

/**
 * Encrypts a password before it is sent as Pwd or PwdNew (with IsEncryptPWD 1): Base64 of its
 * MD5 digest over the UTF-8 bytes.
 */
public class PasswordCrypto {
	public static String encrypt(String password) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return Base64Encoder.encode(md5.digest(password.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
