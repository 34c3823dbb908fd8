/*
 * Downloads a file with HTTP GET to lolvedio.apk in the external storage root, for use on a worker
 * thread. It reports progress through an UpdateDownloadHandler built around this instance: what 1
 * at most once a second, and what 2 when all bytes have arrived. When the run ends,
 * UpdateInfoActivity.downloadingUpdate is cleared, whatever the outcome.
 */
package com.brivolio.android.dota2vad;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApkDownloader implements Runnable {

	Context			context;

	String			url;

	UpdateDownloadHandler handler;
	Notification	notification;
	/**
	 * The download loop writes these running totals. The handler is constructed with this
	 * instance, so these are the values it can read when a message arrives.
	 */
	int				downloadedBytes;
	int				progressStep;
	int				contentLength;
	NotificationManager notificationManager;
	/**
	 * Start of the current one-second window for progress messages; 0 means a new window begins at
	 * the next read.
	 */
	long lastUpdateTime = 0;

	public ApkDownloader(String url, Context context, Notification notification,
			NotificationManager notificationManager) {
		this.url = url;
		this.context = context;
		handler = new UpdateDownloadHandler(this);
		this.notification = notification;
		this.notificationManager = notificationManager;
	}

	@Override
	public void run() {
		try {
			URL realUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			conn.setRequestProperty("User-Agent",
					" Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2; Trident/6.0)");
			if (conn.getResponseCode() == 200) {
				contentLength = conn.getContentLength();
				// One hundredth of the reported length, for example 250000 bytes gives 2500.
				// Integer division makes it 0 for files under 100 bytes.
				progressStep = contentLength / 100;
				System.out.println("文件的大小" + contentLength);
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					InputStream is = conn.getInputStream();
					// A missing Content-Length header gives -1, so the download stops with a
					// RuntimeException. The catches below don't take that exception, but the
					// finally block still runs.
					if (contentLength <= 0) {
						throw new RuntimeException("无法获知文件大小 ");
					}
					if (is == null) {
						throw new RuntimeException("stream is null");
					}
					File file = new File(Environment.getExternalStorageDirectory(), "lolvedio.apk");
					if (!file.exists()) {
						file.delete();
					}
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buf = new byte[1024];
					int ch = -1;
					int count = 0;
					downloadedBytes = count;
					while (true) {
						if (lastUpdateTime == 0) {
							lastUpdateTime = System.currentTimeMillis();
						}
						ch = is.read(buf);
						if (ch == -1) {
							return;
						}
						fos.write(buf, 0, ch);
						downloadedBytes += ch;
						Message msg = new Message();
						msg.what = 1;
						// progress updates are throttled to one per second
						if (System.currentTimeMillis() - lastUpdateTime >= 1000) {
							handler.sendMessage(msg);
							lastUpdateTime = 0;
						}
						// Integer division stays 0 until the byte count reaches the reported
						// length, for example 4999/5000 is 0 and 5000/5000 is 1, and only then is
						// the completion message sent.
						int percent = downloadedBytes / contentLength;
						if (percent == 1) {
							System.out.println(downloadedBytes);
							System.out.println(contentLength);
							// a new message: msg may already be queued by the update above
							handler.sendEmptyMessage(2);
							break;
						}
					}
					is.close();
					fos.close();
				}
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		} finally {
			// The download has ended, done or not: the update button may start another.
			UpdateInfoActivity.downloadingUpdate = false;
		}
	}
}
