/* Stand-in for the offer-wall SDK's popup request. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

public class PopupConfig {
	final String sourceId;
	final String sourceName;
	String iconUrl, linkUrl, title, content;
	int type, width, height, x, y, gravity;
	double alpha, angle;
	boolean cancelable;

	public PopupConfig(String sourceId, String sourceName) {
		this.sourceId = sourceId;
		this.sourceName = sourceName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setAlpha(double alpha) {
		this.alpha = alpha;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}
}
