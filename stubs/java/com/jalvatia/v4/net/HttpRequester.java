/* Stand-in for the com.jalvatia ad SDK's HttpRequester: the offer wall's requests, through HttpHelper. Not the vendor's code. */
package com.jalvatia.v4.net;

import android.content.Context;

import com.jalvatia.exception.PBException;
import com.jalvatia.v4.http.HttpHelper;

import org.apache.http.HttpEntity;

public class HttpRequester {
	private static HttpRequester instance;
	private final Context context;

	private HttpRequester(Context context) {
		this.context = context;
	}

	public static synchronized HttpRequester getInstance(Context context) {
		if (instance == null) {
			instance = new HttpRequester(context);
		}
		return instance;
	}

	public Object request(Class type, String url, String method, HttpEntity entity) throws PBException {
		return HttpHelper.getInstance(context).execute(type, url, method, entity);
	}
}
