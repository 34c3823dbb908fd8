/* Stand-in for the offer-wall SDK's display data of a bridge download. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.app.model;

public class DisplayInfo {
	int appId;
	String imageUrl;
	String description;
	int size;

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
