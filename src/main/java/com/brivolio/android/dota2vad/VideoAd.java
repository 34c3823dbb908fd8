package com.brivolio.android.dota2vad;

/**
 * One pre-roll or pause ad as AdVideoLoader reads it: title is the ad id (its file name), btnText
 * the image address, url the video address, objUrl the link a tap opens.
 */
public class VideoAd {
	private String id;
	private String title;
	private String content;
	private String url;
	private String objUrl;
	private String btnText;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getObjUrl() {
		return objUrl;
	}

	public void setObjUrl(String objUrl) {
		this.objUrl = objUrl;
	}

	public String getBtnText() {
		return btnText;
	}

	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}
}
