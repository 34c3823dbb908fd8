/*
 * Main-thread handler for an ApkDownloader's messages. Code 1 redraws the notification's progress
 * bar and percent text. Code 2 marks the download complete, launches the package installer on the
 * saved APK, makes the notification open that installer, and clears
 * UpdateInfoActivity.downloadingUpdate.
 */
package com.brivolio.android.dota2vad;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class UpdateDownloadHandler extends Handler {
	final ApkDownloader downloader;

	UpdateDownloadHandler(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void handleMessage(Message msg) {
		System.out.println(msg.what);
		switch (msg.what) {
		case 1:
			downloader.notification.contentView.setProgressBar(R.id.notificationProgress, 100,
					downloader.downloadedBytes / downloader.progressStep, false);
			downloader.notification.contentView.setTextViewText(R.id.notificationPercent,
					String.valueOf(downloader.downloadedBytes / downloader.progressStep) + "%");
			// Both cases notify with id 10000, so each call replaces the same notification.
			downloader.notificationManager.notify(10000, downloader.notification);
			break;
		case 2:
			downloader.notification.contentView.setProgressBar(R.id.notificationProgress, 100, 100,
					false);
			downloader.notification.contentView.setTextViewText(R.id.notificationPercent, "下载完成");
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("android.intent.action.VIEW");
			// A fixed file name in the external storage root, not a path taken from the
			// downloader.
			Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "lolvedio.apk"));
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			downloader.context.startActivity(intent);
			// The same VIEW intent becomes the notification's tap action, so the installer can be
			// opened again from there.
			PendingIntent contentIntent = PendingIntent.getActivity(downloader.context, 0, intent,
					PendingIntent.FLAG_IMMUTABLE);
			downloader.notification.contentIntent = contentIntent;
			downloader.notificationManager.notify(10000, downloader.notification);
			// Cleared only here, so a download that never sends code 2 leaves the flag set.
			UpdateInfoActivity.downloadingUpdate = false;
			break;
		}
		super.handleMessage(msg);
	}
}
