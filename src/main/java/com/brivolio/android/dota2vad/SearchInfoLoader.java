/*
 * Background job that fetches the search info JSON from the search_info_url resource and, when its
 * error_code is 0, writes the raw response text to a search_recomm file under the data download
 * directory. Failures are only printed, and nothing is reported back to the activity.
 */
package com.brivolio.android.dota2vad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 搜索信息获取线程
 *
 */
class SearchInfoLoader implements Runnable {

	final VideoActivity activity;

	SearchInfoLoader(VideoActivity videoactivity) {
		activity = videoactivity;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(activity.getString(R.string.search_info_url));
			connection = (HttpURLConnection) url.openConnection();
			// Only connecting is bounded, at 5000 ms.
			connection.setConnectTimeout(5000);
			String responseString;
			if (connection.getResponseCode() == 200) {
				inputStream = connection.getInputStream();
				byte[] bytes = AppUtils.readStream(inputStream);
				// Bytes are decoded with the platform default charset.
				responseString = new String(bytes);
				JSONObject jSONObject = new JSONObject(responseString);
				inputStream.close();
				// Nulling the stream keeps the finally block from closing it a second time.
				inputStream = null;
				if (jSONObject.getInt("error_code") == 0) {
					String path = AppUtils.getDownloadPath(activity, "data");
					// An empty path from getDownloadPath skips saving.
					if (!"".equals(path)) {
						File dir = new File(path);
						if (!dir.exists()) {
							dir.mkdirs();
						}
						File targetFile = new File(dir, "search_recomm");
						// 将搜索推荐信息存入文件
						AppUtils.writeFile(targetFile, responseString);
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {

				}
		}

	}

}
