/*
 * ActionDialog shows videoName as the title and passes videoAddr to the player as the "videoPath"
 * extra.
 */
package com.brivolio.android.dota2vad.model;

/**
 * A video attached to an answer.
 */
public class Video {
	private String videoName;
	private String videoAddr;

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getVideoAddr() {
		return videoAddr;
	}

	public void setVideoAddr(String videoAddr) {
		this.videoAddr = videoAddr;
	}
}
