/*
 * Plain holder of a name and an image URL, with no checks. Both fields stay null until set.
 */
package com.brivolio.android.dota2vad;

/**
 * One team (url is its logo) or one player (url is the avatar) in the grids.
 */
class TeamItem {
	private String url;
	private String name;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
