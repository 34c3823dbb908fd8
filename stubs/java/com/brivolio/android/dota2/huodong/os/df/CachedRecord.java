/* Stand-in for the offer-wall SDK's last session id and user key. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public class CachedRecord {
	String requestSessionId;
	String userKey;

	public CachedRecord(String requestSessionId, String userKey) {
		this.requestSessionId = requestSessionId;
		this.userKey = userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public void setRequestSessionId(String requestSessionId) {
		this.requestSessionId = requestSessionId;
	}
}
