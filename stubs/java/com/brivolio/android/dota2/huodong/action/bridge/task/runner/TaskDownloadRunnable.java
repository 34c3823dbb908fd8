/* Stand-in for the offer-wall SDK's bridge download runner for a task list: the SDK's downloader is not rebuilt, so it fetches nothing and answers no callback URL. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.bridge.task.runner;

import android.content.Context;

import com.brivolio.android.dota2.huodong.action.app.model.DownloadApp;
import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;

import java.util.List;

public class TaskDownloadRunnable implements Runnable {
	final Context context;
	final HandlerContext handlerContext;
	final List<DownloadApp> apps;

	public TaskDownloadRunnable(Context context, HandlerContext handlerContext, List<DownloadApp> apps, String callbackUrl, long time, String tag) {
		this.context = context;
		this.handlerContext = handlerContext;
		this.apps = apps;
	}

	@Override
	public void run() {
	}
}
