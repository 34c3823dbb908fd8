/* Stand-in for the offer-wall SDK's shortcut request data. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

public class RequestParams {
	String iconUrl;
	String iconName;
	String id;
	String extra;

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
