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

	VideoDownloadThread(VideoActivity videoactivity, Context context1, String url1, String name1)
	{
		activity = videoactivity;
		context = context1;
		url = url1;
		name = name1;
	}

	/**
	 * Downloads url into AdVideo/name at most once. An existing file is kept as it is, and nothing
	 * is fetched unless getNetworkType returns 1.
	 */
	public void run()
	{
		super.run();
		HttpURLConnection httpurlconnection;
		File file;
		boolean flag;

		File file2;
		file = new File(AppUtils.getDownloadPath(context, "AdVideo"));
		if(!file.exists()) file.mkdirs();
		file2 = new File(file, name);
		flag = file2.exists();
		if (!flag) {
			int network_type = AppUtils.getNetworkType(context);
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

				// Any response other than 200 leaves no file, so a later run tries again.
				if (code == 200) {
					InputStream inputStream = httpurlconnection.getInputStream();
					FileOutputStream fileOutputStream = new FileOutputStream(file2);
					byte[] buff = new byte[1024];
					while (true) {
						int i1 = inputStream.read(buff);
						if( i1 == -1 ) break;
						fileOutputStream.write(buff, 0, i1);
					}
					fileOutputStream.close();
					inputStream.close();
					httpurlconnection.disconnect();  
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Removes a partly written file on any failure, so the exists() check never
				// mistakes it for a finished download.
				file2.delete();
			}
		}
	

	}
}
