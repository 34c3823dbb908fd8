/*
 * The checks run in a fixed order and the first failure returns at once, so no later check runs
 * after an earlier code is sent.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Checks network, URL and free space, then records the video for caching. Each outcome is sent to
 * MainActivity.toastHandler as a message code.
 */
class DownloadRunnable implements Runnable {
	
	final DownloadTask request;

	DownloadRunnable(DownloadTask request) {
		this.request = request;
	}

	public void run() {
		int networkType = AppUtils.getNetworkType(request.context);
		// Codes sent: 0 no network, 1 empty address, 4 too little space, 2 an address that cannot
		// be cached, 3 recorded.
		if (networkType == 0) {
			MainActivity.toastHandler.sendEmptyMessage(0);
			return;
		} else if ("".equals(request.url)) {
			MainActivity.toastHandler.sendEmptyMessage(1);
			return;
		}
		try {
			// If decoding fails, the address is kept as given and the checks go on.
			request.url = URLDecoder.decode(request.url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (AppUtils.getAvailableSpace(request.context) < 50000000L) {
			MainActivity.toastHandler.sendEmptyMessage(4);
			return;
		}

		VideoCacheDownloader downloader = new VideoCacheDownloader(request.context, request.url, request.videoId);
		downloader.prepare();
		long total = downloader.getTotalSize();
		int type = downloader.getType();
		// An address of unknown type (0) or without a size cannot be cached.
		if (type == 0 || total <= 0 || request.url.equals("")) {
			MainActivity.toastHandler.sendEmptyMessage(2);
			return;
		}

		boolean mobileAllowed = request.context.getSharedPreferences("setting", Activity.MODE_PRIVATE).getBoolean("network_setting", false);
		// On network type 2 with network_setting off, the video is stored with status 2 and
		// nothing starts; otherwise it is stored with status 3 and DownloadManager starts.
		if (networkType == 2 && !mobileAllowed) {
			VideoCacheHelper.getInstance(request.context).insertVideo(request.videoId, request.name, request.url, request.sid, request.seasonName, (int) total, 2, type);
		} else {
			VideoCacheHelper.getInstance(request.context).insertVideo(request.videoId, request.name, request.url, request.sid, request.seasonName, (int) total, 3, type);
			DownloadManager.getInstance(request.context).start();
		}
		MainActivity.toastHandler.sendEmptyMessage(3);
	}
	
}
