/*
 * Fetches one season's video list as JSON, running off the UI thread. It caches the result string
 * in the video_list preferences under sid_ plus the id, then passes it to showVideoList through a
 * VideoResultPoster on the handler.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class VideoDataLoader implements Runnable{
	private final String name;
	private final int id;
	final VideoActivity activity;
	VideoDataLoader(VideoActivity videoactivity, int id, String name) {
		this.activity = videoactivity;
		this.name = name;
		this.id = id;
	}

	@Override
	public void run() {
		// With no network (type 0) it returns before any request, leaving the cached list as it
		// is.
		if(0 == AppUtils.getNetworkType(activity)){
			return;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			// The URL is the video_data string followed by the id and ?channel=3, for example id
			// 12 gives video_data + "12?channel=3".
			conn = (HttpURLConnection) new URL(new StringBuilder(
					String.valueOf(activity.getString(R.string.video_data)))
					.append(id).append("?channel=")
					.append(3).toString()).openConnection();
			conn.setConnectTimeout(5000);
			if (conn.getResponseCode() == 200) {
				is = conn.getInputStream();
				JSONObject json;
				try {
					json = new JSONObject(
							new String(AppUtils.readStream(is)));
					is.close();
					if (json.getInt("error_code") == 0) {
						String result = json.getString("result");
						activity.getSharedPreferences("video_list", Context.MODE_PRIVATE).edit()
								.putString("sid_" + id, result)
								.commit();
						// The cache is always updated, but the list is redrawn only if that season
						// is still selected and no rows are shown yet.
						if (id == activity.currentSeasonId
								&& VideoActivity.videoRows.size() == 0) {
								activity.handler.post(new VideoResultPoster(
										this, result, id, name));
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
