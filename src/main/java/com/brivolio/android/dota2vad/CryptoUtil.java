/*
 * encrypt and decrypt are inverses for the same key. Both build their cipher in cipher(). encrypt
 * writes the output bytes as lowercase two-digit hex, and decrypt reads that hex back two
 * characters at a time.
 */
package com.brivolio.android.dota2vad;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具：以key的MD5作AES密钥，密文以十六进制保存
 */
public class CryptoUtil {

	public static String encrypt(String key, String s) throws Exception {
		byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(s.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff keeps negative bytes at two digits; for example, -1 prints as ff.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String decrypt(String key, String s) throws Exception {
		// A string of odd length loses its last character here, and a pair that is not hex makes
		// parseInt throw.
		byte[] bytes = new byte[s.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		// The MD5 digest is always 16 bytes, so the AES key is 128 bits whatever the length of the
		// key string.
		byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
		return cipher;
	}
}
