/* Stand-in for the offer-wall SDK's submitted item, from a source id and name. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

public class ItemData extends RequestParams {
	final String sourceId;
	final String sourceName;
	String description;
	String title;
	String link;
	String image;
	int category;
	int count;

	public ItemData(String sourceId, String sourceName) {
		this.sourceId = sourceId;
		this.sourceName = sourceName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
