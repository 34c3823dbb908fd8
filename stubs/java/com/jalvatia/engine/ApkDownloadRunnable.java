/* Stand-in for the com.jalvatia ad SDK (part of AdManager): one APK download; reports progress as a local broadcast, opens the installer at the end. Not the vendor's code. */
package com.jalvatia.engine;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.jalvatia.util.PBLog;
import com.jalvatia.util.SdkInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadRunnable implements Runnable {
	final AdManager manager;
	final String url;
	final String packageName;

	ApkDownloadRunnable(AdManager manager, String url, String packageName) {
		this.manager = manager;
		this.url = url;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		File apk = new File(SdkInitializer.getDownloadDir(), Uri.parse(url).getLastPathSegment());
		File part = new File(apk.getPath() + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			long done = 0;
			int shown = -1;
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				done += n;
				int progress = total > 0 ? (int) (done * 99 / total) : 0;
				if (progress != shown) {
					shown = progress;
					progress(progress);
				}
			}
			out.close();
			in.close();
			part.renameTo(apk);
			progress(100);
			manager.openInstaller(apk);
		} catch (Exception e) {
			PBLog.e("download failed " + url + " " + e);
			part.delete();
		} finally {
			manager.finished(packageName);
		}
	}

	private void progress(int progress) {
		Intent intent = new Intent(EngineConstants.ACTION_DOWNLOAD_PROGRESS);
		intent.putExtra("package", packageName);
		intent.putExtra("progress", progress);
		LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
	}
}
