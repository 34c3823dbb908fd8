/*
 * Downloads the package from activity.serverUrl on a worker thread while showing a progress
 * notification, then writes it to the app's files folder and signals activity.updateHandler. It
 * reports through message codes: 4 at the start, 2 after the file is written, and 3 at the end
 * whether or not it succeeded. The connection and stream live in activity fields, which the
 * finally block closes and clears.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.brivolio.android.dota2vad.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载apk文件线程
 */
class UpdateDownloadTask implements Runnable {

	final JumpPageActivity activity;

	UpdateDownloadTask(JumpPageActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
		activity.notificationManager = (NotificationManager) activity
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Only this first notify plays a sound. The launcher icon resource id serves as the
		// notification id for every update and for the cancel calls.
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		notification.defaults = Notification.DEFAULT_SOUND;
		RemoteViews views = new RemoteViews(activity.getPackageName(),
				R.layout.update_apk);
		views.setImageViewResource(R.id.update_image, R.drawable.ic_launcher);
		views.setTextViewText(R.id.update_text, "正在下载更新...");
		views.setProgressBar(R.id.update_progress, 100, 0, false);
		notification.contentView = views;

		Intent intent = new Intent();
		notification.contentIntent = PendingIntent.getActivity(activity, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		activity.notificationManager.notify(R.drawable.ic_launcher,
				notification);
		try {
			activity.updateHandler.sendEmptyMessage(4);
			int downloadCount = 0;
			int totalSize = 0;
			int updatePercent = 0;
			int shownPercent = 0;
			URL url = new URL(activity.serverUrl);
			activity.connection = (HttpURLConnection) url.openConnection();
			activity.connection.connect();
			activity.inputStream = activity.connection.getInputStream();

			// When the server sends no length this is -1, so the percentage comes out negative and
			// no progress update is ever shown.
			totalSize = activity.connection.getContentLength();
			// The whole file stays in memory until the read loop ends and is then written in one
			// go.
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int readsize = 0;

			// Progress updates come silent, and the running download can't be cleared away.
			notification.defaults = 0;
			notification.flags |= Notification.FLAG_NO_CLEAR;

			// read returns -1 at the end of the stream, and a chunk may be shorter than 4096
			// bytes, so only readsize bytes are written and counted.
			while ((readsize = activity.inputStream.read(buffer)) != -1) {
				stream.write(buffer, 0, readsize);
				downloadCount += readsize;

				// Example: 2048 of 8192 bytes gives 25.
				updatePercent = (int) (((double) downloadCount / totalSize) * 100);
				// 更新状态信息
				if (updatePercent > shownPercent
						&& notification != null
						&& activity.notificationManager != null) {
					// Notifying only when the whole percent rises keeps the updates to at most
					// about 100 per download.
					shownPercent = updatePercent;
					notification.contentView.setProgressBar(
							R.id.update_progress, 100, shownPercent, false);
					activity.notificationManager.notify(R.drawable.ic_launcher,
							notification);
				}

			}
			activity.inputStream.close();
			activity.inputStream = null;
			activity.notificationManager.cancel(R.drawable.ic_launcher);

			// The app's own files folder: no other app can replace the package before it installs.
			File downloadPath = activity.getFilesDir();
			if (!downloadPath.exists()) {
				// 创建目录
				downloadPath.mkdirs();
			}

			// The fixed name means each download overwrites the previous file.
			File updateFile = new File(downloadPath, "_install.apk");
			FileOutputStream fileOutputStream = new FileOutputStream(
					updateFile);
			fileOutputStream.write(stream.toByteArray());
			fileOutputStream.close();
			// The installer reads it; only this app writes it.
			updateFile.setReadable(true, false);

			// 发送更新完成消息
			activity.updateHandler.sendEmptyMessage(2);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 释放连接等资源
			activity.updateHandler.sendEmptyMessage(3);
			// A failed download takes its uncleared progress notification away too.
			activity.notificationManager.cancel(R.drawable.ic_launcher);
			if (activity.connection != null) {
				activity.connection.disconnect();
				// Nulling the fields tells the activity that no connection or stream is open.
				activity.connection = null;
			}
			if (activity.inputStream != null) {
				try {
					activity.inputStream.close();
					activity.inputStream = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
