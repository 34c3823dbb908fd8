/* Stand-in for the offer-wall SDK's request parameter encoder: the parameters URL-encoded, to travel as one value. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.common.crypto;

import java.net.URLEncoder;

public class ParamEncoder {
	public static String encode(String params) {
		try {
			return URLEncoder.encode(params, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
