/*
 * Mutable bean with no logic or validation. Every field starts null and is read back exactly as it
 * was set. It carries two separate identifiers, id and adId, along with the text content and the
 * video, image and target URLs of one ad.
 */
package com.brivolio.android.dota2vad;

/**
 * One pre-roll or pause ad as AdVideoLoader reads it: the ad id is also its file name, objUrl the
 * link a tap opens.
 */
public class VideoAd {
	private String id;
	private String adId;
	private String content;
	private String videoUrl;
	private String objUrl;
	private String imageUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getObjUrl() {
		return objUrl;
	}

	public void setObjUrl(String objUrl) {
		this.objUrl = objUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
