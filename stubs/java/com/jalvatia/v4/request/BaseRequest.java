/* Stand-in for the com.jalvatia ad SDK's BaseRequest: an SDK request's address, its query (publisher, ad type, app version, time) and its POST body. Not the vendor's code. */
package com.jalvatia.v4.request;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;

public abstract class BaseRequest {
	protected int adType;
	protected String publisherID = "";
	protected String appVersion = "";

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public void setPublisherID(String publisherID) {
		this.publisherID = publisherID;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public abstract String getUrl();

	/** "?pid=…&adtype=…&appversion=…&time=…" */
	public String getGetMethodUrl(Context context) {
		return "?pid=" + Uri.encode(publisherID) + "&adtype=" + adType + "&appversion=" + Uri.encode(appVersion)
				+ "&time=" + System.currentTimeMillis();
	}

	public HttpEntity getEntity(Context context) throws UnsupportedEncodingException {
		return null;
	}
}
