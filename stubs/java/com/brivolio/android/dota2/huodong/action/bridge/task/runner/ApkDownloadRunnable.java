/* Stand-in for the offer-wall SDK's bridge download runner for a APK list (package, md5, URL): hands each APK on to the stand-in's download manager, as an SDK offer's download does; answers no callback URL. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.bridge.task.runner;

import android.content.Context;

import com.brivolio.android.dota2.huodong.core.download.DownloadManager;
import com.brivolio.android.dota2.huodong.model.report.app.AppDownloadInfo;
import com.brivolio.android.dota2.huodong.model.report.app.AppPackageInfo;
import com.brivolio.android.dota2.huodong.model.report.app.ReportApp;
import com.brivolio.android.dota2.huodong.model.request.DownloadRequest;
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
		for (Map<String, String> app : apps) {
			ReportApp reportApp = new ReportApp(0, 3);
			AppPackageInfo packageInfo = new AppPackageInfo();
			packageInfo.setPackageName(app.get("packageName"));
			reportApp.setPackageInfo(packageInfo);
			AppDownloadInfo downloadInfo = new AppDownloadInfo();
			downloadInfo.setUrl(app.get("apkUrl"));
			downloadInfo.setMd5(app.get("md5sum"));
			reportApp.setDownloadInfo(downloadInfo);
			DownloadRequest request = new DownloadRequest();
			request.setReportApp(reportApp);
			request.setAutoInstall(true);
			DownloadManager.getInstance(context).download(request, null);
		}
	}
}
