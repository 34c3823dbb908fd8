/*
 * Thread that downloads url into a file called name under the AdVideo download directory. It does
 * nothing when the file already exists or the network type is not 1. The body is copied in 1 KB
 * chunks, and any exception deletes the partial file, so the next run tries again.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程
 * 
 *
 */
class VideoDownloadThread extends Thread {
	final VideoActivity activity;
	Context context;
	String url;
	String name;

	VideoDownloadThread(VideoActivity videoactivity, Context context, String url, String name)
	{
		activity = videoactivity;
		this.context = context;
		this.url = url;
		this.name = name;
	}

	public void run()
	{
		super.run();
		HttpURLConnection httpurlconnection;
		File dir;
		boolean exists;

		File target;
		dir = new File(AppUtils.getDownloadPath(context, "AdVideo"));
		// The directory is created on first use.
		if(!dir.exists()) dir.mkdirs();
		target = new File(dir, name);
		exists = target.exists();
		if (!exists) {
			int network_type = AppUtils.getNetworkType(context);
			// Only network type 1 allows the download; any other type leaves no file.
			if (network_type != 1) {
				return;
			}

			try
			{
				URL localurl = new URL(url);
				httpurlconnection = (HttpURLConnection)localurl.openConnection();
				httpurlconnection.setRequestProperty("Connection", "Keep-Alive");
				httpurlconnection.setConnectTimeout(10000);
				int code = httpurlconnection.getResponseCode();

				// Other response codes open no output stream, so no file is created.
				if (code == 200) {
					InputStream inputStream = httpurlconnection.getInputStream();
					FileOutputStream fileOutputStream = new FileOutputStream(target);
					byte[] buff = new byte[1024];
					while (true) {
						int count = inputStream.read(buff);
						if( count == -1 ) break;
						fileOutputStream.write(buff, 0, count);
					}
					fileOutputStream.close();
					inputStream.close();
					httpurlconnection.disconnect();  
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Removing the partial file keeps the exists check from treating it as complete
				// next time.
				target.delete();
			}
		}
	

	}
}
