/*
 * Turns the download worker's reports into notification updates. They run on the thread that built
 * the task. The finish report also records the file's path, so from then on the notification is a
 * tappable install.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * ApkDownloadTask's reports: message 1 is progress (arg1 %, arg2 KB/s), message 2 the finished
 * file.
 */
class AdDownloadHandler extends Handler {
	final AdDownloadTask task;

	AdDownloadHandler(AdDownloadTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			task.updateNotification(task.adId, "正在下载《" + task.adName + "》", "已完成" + msg.arg1 + "%  " + msg.arg2 + "KB/s");
			break;
		case 2:
			// This is set before updateNotification so that this same notification already carries
			// the install intent.
			task.apkPath = ((File) msg.obj).getAbsolutePath();
			task.updateNotification(task.adId, "《" + task.adName + "》下载完成", "点击安装");
			break;
		}
	}
}
