/* Stand-in for the offer-wall SDK's hidden-string decoder: the strings stay hidden, so it hands back what it is given. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.util.text;

public class StringCodec {
	public static String decode(String text, String key) {
		return text;
	}
}
