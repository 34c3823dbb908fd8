/*
 * Every queue read and status write happens while holding the manager's lock, so stop, start and
 * the worker's own checks occur in a single order. The actual transfer runs outside that lock.
 * Start, progress and completion reach CacheActivity.uiHandler only while that screen has one set.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

import java.util.Map;

/**
 * DownloadManager's worker: takes the next queued row, marks it downloading (4), runs
 * VideoCacheDownloader on it and marks it done (1), until no row is queued or it is halted.
 */
class CacheDownloadThread extends Thread {
	final DownloadManager manager;
	/**
	 * It is volatile so that the loop sees a halt set from another thread.
	 */
	private volatile boolean stopped = false;
	private VideoCacheDownloader downloader;

	CacheDownloadThread(DownloadManager manager) {
		this.manager = manager;
	}

	synchronized void halt() {
		stopped = true;
		if (downloader != null) {
			// This marks the running downloader finished and has it save its state. When download
			// returns, the worker finds stopped set and takes the stopped path.
			downloader.finished = true;
			downloader.saveState();
		}
	}

	@Override
	public void run() {
		VideoCacheHelper helper = VideoCacheHelper.getInstance(manager.context);
		while (true) {
			int vid;
			int fsize;
			VideoCacheDownloader current;
			synchronized (manager) {
				Map row = stopped || !manager.canDownload() ? null : helper.nextVideo();
				if (row == null) {
					// This clears the manager's reference to this worker, so a later start creates
					// a fresh thread.
					manager.workerDone(this);
					return;
				}
				vid = ((Integer) row.get("vid")).intValue();
				fsize = ((Integer) row.get("fsize")).intValue();
				current = new VideoCacheDownloader(manager.context, row.get("addr").toString(), vid);
				helper.updateStatus(vid, 4);
				synchronized (this) {
					downloader = current;
				}
			}
			CacheHandler handler = CacheActivity.uiHandler;
			if (handler != null) {
				handler.sendMessage(Message.obtain(handler, 4, Integer.valueOf(vid)));
			}
			current.download(new DownloadProgressListener(vid), fsize);
			synchronized (manager) {
				// 被停止、暂停或删除的下载没有完成；被停止的回到等待，交给新的下载线程
				if (stopped) {
					// A status still at 4 means the row was neither paused nor deleted meanwhile.
					// It goes back to the queue (3), and start launches a replacement worker,
					// because stop has already cleared the old reference.
					if (helper.getVideoStatus(vid) == 4) {
						helper.updateStatus(vid, 3);
						manager.start();
					}
					return;
				}
				// A status other than 4 means the row was changed during the transfer, so it is
				// not marked done and the loop takes the next row.
				if (helper.getVideoStatus(vid) != 4) {
					continue;
				}
				helper.updateStatus(vid, 1);
				if (current.getType() == 2) {
					helper.deleteDownLog(vid);
				}
			}
			handler = CacheActivity.uiHandler;
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		}
	}
}
