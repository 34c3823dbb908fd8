/* Stand-in for the com.jalvatia ad SDK's UrlBuilder: a request to a given address, with the SDK's query. Not the vendor's code. */
package com.jalvatia.ads.internal;

import com.jalvatia.v4.request.BaseRequest;

public class UrlBuilder extends BaseRequest {
	private final String url;

	public UrlBuilder(String url) {
		this.url = url;
	}

	@Override
	public String getUrl() {
		return url;
	}
}
