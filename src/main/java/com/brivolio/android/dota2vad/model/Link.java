/*
 * A bean pairing a link's display name with its URL; both are null until set.
 */
package com.brivolio.android.dota2vad.model;

/**
 * A link attached to an answer.
 */
public class Link {
	private String linkName;
	private String url;

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
