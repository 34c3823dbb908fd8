/* Stand-in for the offer-wall SDK's short key of a package name. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.util.key;

public class KeyUtils {
	public static String toKey(String text) {
		return Integer.toHexString(text.hashCode());
	}
}
