/* Stand-in for the offer-wall SDK's hash helper: the MD5 of a text, in hex. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.common.crypto;

import java.security.MessageDigest;

public class HashUtils {
	public static String hash(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
