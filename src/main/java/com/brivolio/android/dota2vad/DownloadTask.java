/*
 * Only carries the request's fields. run passes itself to DownloadRunnable, so the work happens on
 * this thread once startDownload calls start, which a Thread allows only once.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

/**
 * A request to cache one video, checked and recorded by DownloadRunnable on this worker thread.
 */
public class DownloadTask extends Thread {
	final Context context;
	String url;
	final int videoId;
	final String name;
	final int sid;
	final String seasonName;

	public DownloadTask(Context context, int videoId, String name, int sid, String seasonName, String url) {
		this.context = context;
		this.videoId = videoId;
		this.name = name;
		this.sid = sid;
		this.seasonName = seasonName;
		this.url = url;
	}

	public void startDownload() {
		start();
	}

	@Override
	public void run() {
		new DownloadRunnable(this).run();
	}
}
