/* Stand-in for the offer-wall SDK's APK download manager, plain: fetches an ad's (or the page bridge's) APK once into the app's files, tells the listeners, reports an ad's download and offers the install. No notification, no md5 check. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivolio.android.dota2.huodong.common.crypto.HashUtils;
import com.brivolio.android.dota2.huodong.common.net.HttpHelper;
import com.brivolio.android.dota2.huodong.core.request.RequestUrlBuilder;
import com.brivolio.android.dota2.huodong.downloader.apk.ApkDownloadListener;
import com.brivolio.android.dota2.huodong.downloader.apk.ApkDownloadTask;
import com.brivolio.android.dota2.huodong.model.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadManager {
	private static DownloadManager instance;
	final Context context;
	final List<ApkDownloadListener> listeners = new ArrayList<ApkDownloadListener>();
	final Set<String> started = new HashSet<String>();

	private DownloadManager(Context context) {
		this.context = context;
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context.getApplicationContext());
		}
		return instance;
	}

	public void registerListener(ApkDownloadListener listener) {
		listeners.add(listener);
	}

	File fileFor(String url) {
		File dir = new File(context.getFilesDir(), "huodong");
		dir.mkdirs();
		return new File(dir, HashUtils.hash(url) + ".apk");
	}

	public File findDownloadedFile(String url, String md5) {
		File file = fileFor(url);
		return file.length() > 0 ? file : null;
	}

	/** One download per URL: a second request for it is dropped. */
	public void download(final DownloadRequest request, ApkDownloadListener listener) {
		final String url = request.getReportApp().getDownloadInfo().getUrl();
		synchronized (started) {
			if (!started.add(url)) {
				return;
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch(request, url);
			}
		}).start();
	}

	void fetch(DownloadRequest request, String url) {
		ApkDownloadTask task = new ApkDownloadTask(url);
		File file = fileFor(url);
		for (ApkDownloadListener l : listeners) {
			l.onApkDownloadStart(task);
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				done += n;
				for (ApkDownloadListener l : listeners) {
					l.onApkDownloadProgressUpdate(task, total, done, 0, 0);
				}
			}
			out.close();
			in.close();
		} catch (Exception e) {
			file.delete();
			synchronized (started) {
				started.remove(url);
			}
			for (ApkDownloadListener l : listeners) {
				l.onApkDownloadFailed(task);
			}
			return;
		}
		// a page's own download (the bridge's) has no ad request to report
		if (request.getRequestInfo() != null) {
			HttpHelper.get(context, RequestUrlBuilder.build(context, request.getRequestInfo()));
		}
		for (ApkDownloadListener l : listeners) {
			l.onApkDownloadSuccess(task, file);
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(install);
	}
}
