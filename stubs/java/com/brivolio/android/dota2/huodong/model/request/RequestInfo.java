/* Stand-in for the offer-wall SDK's request data: URL, session id, user key, encoded parameters. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.model.request;

public class RequestInfo {
	String requestSessionId;
	String userKey;
	String url;
	String params;

	public String getRequestSessionId() {
		return requestSessionId;
	}

	public void setRequestSessionId(String requestSessionId) {
		this.requestSessionId = requestSessionId;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
