/* Stand-in for the com.jalvatia ad SDK's AdManager: one per process; downloads an ad's APK into the SDK's folder (progress as a local broadcast), opens the installer, lists downloaded and downloading apps. Counters are only logged. Not the vendor's code. */
package com.jalvatia.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.jalvatia.ads.internal.BaseAd;
import com.jalvatia.data.DownloadedAppInfo;
import com.jalvatia.util.PBLog;
import com.jalvatia.util.SdkInitializer;

import java.io.File;
import java.util.ArrayList;

public class AdManager {
	private static AdManager instance;

	final Context context;
	Handler handler;
	private final ArrayList<BaseAd> ads = new ArrayList<BaseAd>();
	/** Package names being downloaded. */
	final ArrayList<String> downloading = new ArrayList<String>();

	private AdManager(Context context) {
		this.context = context;
	}

	public static synchronized AdManager getInstance(Context context, Handler handler) {
		if (instance == null) {
			instance = new AdManager(context.getApplicationContext());
		}
		if (handler != null) {
			instance.handler = handler;
		}
		return instance;
	}

	public void init(Context context) {
		SdkInitializer.init(context, "");
	}

	public synchronized void register(BaseAd ad) {
		ads.add(ad);
	}

	public synchronized void unregister(BaseAd ad) {
		ads.remove(ad);
	}

	public ArrayList getDownloadedApps() {
		ArrayList<DownloadedAppInfo> apps = new ArrayList<DownloadedAppInfo>();
		File[] files = new File(SdkInitializer.getDownloadDir()).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.getName().endsWith(".apk")) {
					apps.add(new DownloadedAppInfo(file.getName()));
				}
			}
		}
		return apps;
	}

	public synchronized ArrayList getDownloadingApps() {
		return new ArrayList<String>(downloading);
	}

	/** Opens the installer for a downloaded file (resId: its name in the download folder). */
	public void installApp(String packageName, String resId, String clickUrl, String appInfo, int adType,
			boolean silent) {
		PBLog.i("install " + packageName + " adtype " + adType + " " + clickUrl + " " + appInfo);
		openInstaller(new File(SdkInitializer.getDownloadDir(), resId));
	}

	/**
	 * Downloads the APK at url into the download folder, under the url's last path segment, then
	 * opens the installer. postBody is the click report's query; its "packname" names the app in
	 * the progress broadcasts.
	 */
	public void startDownload(String url, String postBody) {
		String packageName = Uri.parse("?" + postBody).getQueryParameter("packname");
		synchronized (this) {
			if (packageName != null && downloading.contains(packageName)) {
				return;
			}
			downloading.add(packageName);
		}
		new Thread(new ApkDownloadRunnable(this, url, packageName), "jalvatia-download").start();
	}

	public void sendCounter(String url, String list) {
		PBLog.i("counter " + list + " " + url);
	}

	void openInstaller(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	synchronized void finished(String packageName) {
		downloading.remove(packageName);
	}
}
