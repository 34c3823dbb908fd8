/*
 * Two static helpers that share no state.
 */
package com.brivolio.android.dota2vad.utils;

import android.content.Context;

import java.security.MessageDigest;

/**
 * The chat's request signature (xcode: the MD5 hex of the signed string) and a dip conversion.
 */
public class SignUtil {

	public static String sign(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// b & 0xff maps the signed byte to 0–255 and %02x pads it, so -1 gives "ff" and 10
				// gives "0a"; the digest always yields 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure returns "" rather than throwing.
			return "";
		}
	}

	public static int dipToPx(Context context, int dip) {
		// Adding 0.5f rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
