/* Stand-in for the offer-wall SDK's request URL builder: the session id, user key and encoded parameters as a query. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.request;

import android.content.Context;

import com.brivolio.android.dota2.huodong.model.request.RequestInfo;

public class RequestUrlBuilder {
	public static String build(Context context, RequestInfo info) {
		return info.getUrl() + "?rsd=" + info.getRequestSessionId() + "&e=" + info.getUserKey()
				+ (info.getParams() == null ? "" : "&s=" + info.getParams());
	}

	public static String build(Context context, String url, String params, int version) {
		return url + "?s=" + params;
	}
}
