/*
 * Keeps nothing but vid and reads the static uiHandler on every call, so progress is dropped while
 * the cache screen has no handler.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

/**
 * Passes one video's download progress to the cache screen (what 0, arg1 size, arg2 vid).
 */
class DownloadProgressListener implements ProgressListener {
	private final int vid;

	DownloadProgressListener(int vid) {
		this.vid = vid;
	}

	public void onProgress(int downloaded) {
		CacheHandler handler = CacheActivity.uiHandler;
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, 0, downloaded, vid));
		}
	}
}
