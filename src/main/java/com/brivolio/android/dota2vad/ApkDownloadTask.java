/*
 * Downloads an APK on its own thread into the download directory and starts the install intent
 * when the download is complete. A partial file is resumed from a byte offset stored under the ad
 * name in the "adwall" preferences. Progress goes to manager.handler as what=1, with the percent
 * in arg1 and KB/s in arg2. Completion goes as what=2, with the file in obj. On cancel or IO error
 * the reached offset is saved through manager. After an error the thread waits until the network
 * type is no longer 0, then runs the whole download again.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadTask extends Thread {
	final AdDownloadTask manager;
	int taskId;
	String url;
	String apkName;
	File apkFile;
	/**
	 * Checked before each buffer read; once set, the loop stops and the reached offset is saved
	 * instead of installing.
	 */
	private boolean cancelled;

	public ApkDownloadTask(AdDownloadTask manager, String url, int taskId) {
		super();
		this.manager = manager;
		this.url = url;
		this.taskId = taskId;
		apkName = manager.adName + ".apk";
		// The APK name is appended directly to the directory string returned by getDownloadDir.
		apkFile = new File(AppUtils.getDownloadDir(manager.activity) + apkName);
		if (!apkFile.exists()) {
			try {
				apkFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {

		super.run();
		long seek = 0;
		// Starts at 1 so the percent division in the catch block has a nonzero divisor if the
		// request fails before the length is read.
		int downTotal = 1;

		try {
			URL url = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			InputStream inStream = conn.getInputStream();
			conn.connect();
			downTotal = conn.getContentLength();

			if (apkFile.exists()) {
				// A local file whose length equals the content length counts as finished; no
				// progress notification or transfer happens.
				if (apkFile.length() == downTotal) {// 文件已下载，直接启动安装
					manager.activity
							.startActivity(manager.buildInstallIntent(apkFile
									.getAbsolutePath()));
					Message message = Message.obtain();
					message.what = 2;
					message.obj = apkFile;
					manager.handler.sendMessage(message);
					return;
				} else if (manager.activity.getSharedPreferences("adwall", Context.MODE_PRIVATE)
						.contains(manager.adName)) {
					seek = manager.activity.getSharedPreferences("adwall", Context.MODE_PRIVATE)
							.getLong(manager.adName, 0);
					// Resumes only when the saved offset matches the file length. The stream is
					// read from byte 0, so the first seek bytes are skipped. For example, a saved
					// offset of 300000 skips 300000 bytes, and writing continues at file offset
					// 300000.
					if (seek == apkFile.length()) {
						// 跳过已下载的部分
						long remaining = seek;
						while (remaining > 0) {
							long off = inStream.skip(remaining);
							if (off != -1) {
								remaining -= off;
							} else {
								apkFile.delete();
								apkFile.createNewFile();
								seek = 0;
								break;
							}
						}
					} else {
						seek = 0;
						apkFile.delete();
						apkFile.createNewFile();
					}
				} else {
					apkFile.delete();
					apkFile.createNewFile();
				}
			} else {
				apkFile.createNewFile();
			}

			int num = 0;
			byte[] b = new byte[1024];
			Message message = null;
			manager.updateNotification(taskId, "正在下载《" + manager.adName + "》",
					"已完成0%");
			RandomAccessFile downFile = new RandomAccessFile(apkFile, "rw");
			if (seek > 0) {
				downFile.seek(seek);
			}
			int bytesSinceUpdate = 0, speed = 0;
			double percent = 0.0;
			long lastUpdate = System.currentTimeMillis();
			while (!cancelled && ((num = inStream.read(b)) > 0)) {
				downFile.write(b, 0, num);
				seek += num;
				bytesSinceUpdate += num;
				// For example, 512000 bytes written of 1024000 gives 50.0.
				percent = seek / (double) downTotal * 100;
				// Elapsed time is in whole seconds, and time > 1 means a message goes out at most
				// once every two full seconds. For example, 204800 bytes over 2 seconds gives
				// 204800 / 2 / 1024 = 100 KB/s.
				long time = (System.currentTimeMillis() - lastUpdate) / 1000;
				if (time > 1) {
					// Once the percent reaches 100 no further progress messages are sent; the
					// completion message follows the loop.
					if ((int) percent < 100) {
						speed = bytesSinceUpdate / (int) time / 1024;
						bytesSinceUpdate = 0;
						lastUpdate = System.currentTimeMillis();
						message = Message.obtain();
						message.what = 1;
						message.arg2 = speed;
						message.arg1 = (int) percent;
						message.obj = currentThread();
						manager.handler.sendMessage(message);
					}
				}
			}

			if (cancelled) { // 如果取消下载，则保存下载大小
				manager.saveDownloadedBytes(manager.adName, seek);
			} else { // 如果下载完成，无论是否安装都需要清除缓存大小记录
				message = Message.obtain();
				message.what = 2;
				message.arg2 = taskId;
				message.obj = apkFile;
				manager.handler.sendMessage(message);
				// The offset record is cleared before installation starts, so a later run does not
				// try to resume a complete file.
				manager.clearDownloadedBytes(manager.adName);
				manager.activity
						.startActivity(manager.buildInstallIntent(apkFile
								.getAbsolutePath()));
			}

			downFile.close();
			inStream.close();
			conn.disconnect();

		} catch (IOException e) {

			e.printStackTrace();
			manager.saveDownloadedBytes(manager.adName, seek);
			// While the network type is 0, the last known percent is re-sent every 5 seconds with
			// a speed of 0.
			while (AdDownloadTask.getNetworkType(manager.activity) == 0) {
				try {
					Message message = Message.obtain();
					message.what = 1;
					message.arg2 = 0;
					message.arg1 = (int) ((double) seek / (double) downTotal * 100);
					message.obj = currentThread();
					manager.handler.sendMessage(message);
					Thread.sleep(5000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			if (AdDownloadTask.getNetworkType(manager.activity) != 0) {
				// Calls run again on the same thread. The offset saved above lets the resume
				// branch apply if the file length still matches it.
				run();
			}
		}
	}
}
