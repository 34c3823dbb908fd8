/*
 * Worker thread that walks the downloader's tsUrls list, which it shares with the downloader. It
 * keeps downloadedSize in step with that list and reports each finished segment to the listener.
 */
package com.brivolio.android.dota2vad;

import java.util.ArrayList;

/**
 * Downloads the segments of an m3u8 one by one. Lines already rewritten to file:// are done; a
 * failed segment aborts the thread, and the downloader starts a new one.
 */
class TsDownloadThread extends Thread {
	final VideoCacheDownloader downloader;
	private ProgressListener listener;
	boolean aborted = false;

	TsDownloadThread(VideoCacheDownloader downloader, ProgressListener listener) {
		this.downloader = downloader;
		this.listener = listener;
	}

	@Override
	public void run() {
		// The downloader's own list, read directly, so a change to its lines shows up in this
		// loop.
		ArrayList urls = downloader.tsUrls;
		int done = 0;
		for (int i = 0; i < urls.size(); i++) {
			if (urls.get(i).toString().indexOf("file://") != -1) {
				done++;
			}
		}
		downloader.downloadedSize = done;
		for (int i = 0; i < urls.size(); i++) {
			// Checked before each segment, so setting finished stops the loop between downloads,
			// not in the middle of one.
			if (downloader.finished) {
				return;
			}
			String line = urls.get(i).toString();
			if (line.indexOf("file://") != -1) {
				continue;
			}
			String url = line;
			// ./x.ts 相对于m3u8地址
			if (line.indexOf("./") == 0) {
				// A relative line is resolved against the playlist's folder. A videoUrl ending in
				// /a/v.m3u8 and the line ./x.ts give that same prefix up to /a/, followed by x.ts.
				url = downloader.videoUrl.substring(0, downloader.videoUrl.lastIndexOf("/") + 1)
						+ line.substring(2);
			}
			if (!downloader.downloadTs(url, i, line)) {
				// Lets the owner tell a failed run apart from one that completed or was stopped.
				aborted = true;
				return;
			}
			// The count is bumped and saved after each segment, before the listener hears about
			// it.
			downloader.addDownloaded(1);
			downloader.saveDownloaded();
			if (listener != null) {
				listener.onProgress(downloader.downloadedSize);
			}
		}
		// Reached only when every line was done or downloaded without a stop or a failure.
		downloader.finished = true;
	}
}
