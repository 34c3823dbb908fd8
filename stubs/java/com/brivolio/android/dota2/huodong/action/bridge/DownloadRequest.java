/* Stand-in for the offer-wall SDK's download callback of a bridge call: time, tag, callback URL. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.bridge;

public class DownloadRequest {
	final long time;
	final String tag;
	final String callbackUrl;

	public DownloadRequest(long time, String tag, String callbackUrl) {
		this.time = time;
		this.tag = tag;
		this.callbackUrl = callbackUrl;
	}
}
