/* Stand-in for the offer-wall SDK's web shortcut data. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge.shortcut.model;

public class ShortcutInfo {
	public String url, iconUrl, iconName, name, title, id, extra;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
