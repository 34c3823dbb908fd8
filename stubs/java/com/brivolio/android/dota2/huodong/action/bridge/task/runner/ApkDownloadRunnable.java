/* Stand-in for the offer-wall SDK's bridge download runner for a APK list (package, md5, URL): the SDK's downloader is not rebuilt, so it fetches nothing and answers no callback URL. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.bridge.task.runner;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;

import java.util.List;
import java.util.Map;

public class ApkDownloadRunnable implements Runnable {
	final Context context;
	final HandlerContext handlerContext;
	final List<Map<String, String>> apps;

	public ApkDownloadRunnable(Context context, HandlerContext handlerContext, List<Map<String, String>> apps, String callbackUrl, long time, String tag) {
		this.context = context;
		this.handlerContext = handlerContext;
		this.apps = apps;
	}

	@Override
	public void run() {
	}
}
