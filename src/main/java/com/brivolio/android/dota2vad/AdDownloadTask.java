/*
 * Keeps one offer download's identity and the activity it reports to. download() creates the
 * target folder and passes the fetch to a worker thread. The worker reports through the handler
 * field, and the handler calls updateNotification. apkPath stays null until the finish report
 * arrives, so every notification shown before then is plain progress with no tap action.
 */
package com.brivolio.android.dota2vad;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import java.io.File;

/**
 * One own offer's APK download: ApkDownloadTask fetches it (resuming from the bytes kept in prefs
 * "adwall"), the handler shows its progress in a notification, and the finished file is offered
 * for install.
 */
class AdDownloadTask {
	final AdWallActivity activity;
	final String url;
	final String adName;
	final int adId;
	final String pkg;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this task, so that
	 * thread must have a looper, and the handler's messages run there.
	 */
	final Handler handler = new AdDownloadHandler(this);
	String apkPath;

	AdDownloadTask(AdWallActivity activity, String url, String name, int adId, String pkg) {
		this.activity = activity;
		this.url = url;
		this.adName = name;
		this.adId = adId;
		this.pkg = pkg;
	}

	void download() {
		// The result of mkdirs is ignored. An existing folder makes it return false, and the
		// download goes ahead regardless.
		new File(AppUtils.getDownloadDir(activity)).mkdirs();
		new ApkDownloadTask(this, url, adId).start();
	}

	/** 0 when offline, 1 on Wi-Fi, 2 on mobile data. */
	static int getNetworkType(Context context) {
		return AppUtils.getNetworkType(context);
	}

	Intent buildInstallIntent(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// NEW_TASK lets the package installer start as its own task when the notification launches
		// it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/** Once the file is in (apkPath), a tap on the notification installs it. */
	void updateNotification(int id, String title, String text) {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(activity).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title).setContentText(text).setOnlyAlertOnce(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists changes nothing, so doing it on every update
			// costs little. Low importance keeps the frequent progress updates silent.
			manager.createNotificationChannel(new NotificationChannel("adwall", "积分墙下载", NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId("adwall");
		}
		if (apkPath != null) {
			// The ad id serves as the request code, so each ad gets its own PendingIntent and does
			// not reuse another ad's install target.
			builder.setAutoCancel(true).setContentIntent(PendingIntent.getActivity(activity, id,
					buildInstallIntent(apkPath), PendingIntent.FLAG_IMMUTABLE));
		}
		// Reusing the same id replaces the previous notification, so each ad keeps exactly one
		// entry that updates in place.
		manager.notify(id, builder.build());
	}

	void saveDownloadedBytes(String name, long bytes) {
		// commit writes synchronously on the calling thread and stores one byte count per name
		// key.
		activity.getSharedPreferences("adwall", Context.MODE_PRIVATE).edit().putLong(name, bytes).commit();
	}

	void clearDownloadedBytes(String name) {
		activity.getSharedPreferences("adwall", Context.MODE_PRIVATE).edit().remove(name).commit();
	}
}
