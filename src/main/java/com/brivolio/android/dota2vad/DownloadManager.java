/*
 * A process-wide singleton on the application context, so it outlives any activity. Its lock also
 * guards the worker's queue steps, which is why the worker calls start and workerDone while
 * already holding it.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

/**
 * Downloads the queued videos (status 3) one at a time on a worker thread. start() does nothing
 * while a worker runs; stop() ends the running download, which stays unfinished.
 */
public class DownloadManager {
	private static DownloadManager instance = null;
	final Context context;
	private CacheDownloadThread worker;

	private DownloadManager(Context context) {
		this.context = context;
		// 上次未完成的下载重新排队
		VideoCacheHelper.getInstance(context).requeueDownloading();
	}

	public synchronized static DownloadManager getInstance(Context context) {
		if (instance == null) {
			// The application context is stored so that the singleton does not keep an activity
			// alive.
			instance = new DownloadManager(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized void start() {
		if (worker != null) {
			return;
		}
		worker = new CacheDownloadThread(this);
		worker.start();
	}

	public synchronized void stop() {
		if (worker != null) {
			worker.halt();
			// The reference is cleared at once, so an immediate start creates a new worker. The
			// halted thread later puts its row back in the queue, and its own start call then
			// finds a worker and returns.
			worker = null;
		}
	}

	public void restart() {
		stop();
		start();
	}

	// 无网络时不下载；移动网络需开启network_setting
	boolean canDownload() {
		int networkType = AppUtils.getNetworkType(context);
		if (networkType == 0) {
			return false;
		}
		// Example: on mobile data (2) with network_setting off this returns false, while on Wi-Fi
		// (1) it returns true whatever the setting.
		return networkType != 2
				|| context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("network_setting", false);
	}

	/** Called by the worker, holding this lock, when nothing is left to download. */
	void workerDone(CacheDownloadThread thread) {
		// The identity check keeps a halted old thread from clearing a newer worker started after
		// stop.
		if (worker == thread) {
			worker = null;
		}
	}
}
