/* Stand-in for the offer-wall SDK's ad detail: the list fields plus the detail answer's. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public class AppDetail extends AdItem {
	String versionName;
	String[] imageUrls;
	String description;
	String category;
	String author;
	String lastEdit;

	@Override
	void copyFrom(AdItem source) {
		super.copyFrom(source);
		if (source instanceof AppDetail) {
			AppDetail detail = (AppDetail) source;
			versionName = detail.versionName;
			imageUrls = detail.imageUrls;
			description = detail.description;
			category = detail.category;
			author = detail.author;
			lastEdit = detail.lastEdit;
		}
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setImageUrls(String[] imageUrls) {
		this.imageUrls = imageUrls;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setLastEdit(String lastEdit) {
		this.lastEdit = lastEdit;
	}
}
