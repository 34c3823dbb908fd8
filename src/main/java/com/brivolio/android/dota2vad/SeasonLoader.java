/*
 * Background loader for the season list of activity.pageIndex, with rows as Object[] {Integer id,
 * String name}. It first shows cached rows from VideoCacheHelper, or a first-load toast, then,
 * when a network is present, fetches the season_url list. The fetched list gets a history entry
 * with id -1 at its head, is saved to the cache, and replaces the shown list only when the cache
 * held fewer than two rows.
 */
package com.brivolio.android.dota2vad;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 论数加载线程
 * 
 *
 */
class SeasonLoader implements Runnable {
	final VideoActivity activity;

	SeasonLoader(VideoActivity videoactivity) {
		activity = videoactivity;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		// 读取缓存数据
		VideoActivity.seasonRows =  VideoCacheHelper
				.getInstance(activity).getSeasons(activity.pageIndex);
		// The threshold of 1 matches fetched lists, which always begin with the history row.
		if (VideoActivity.seasonRows.size() > 1) {
			activity.handler.post(activity.showSeasonsRunnable);
		} else {
			activity.handler.post(new FirstLoadToast(this));
		}
		
		int network_type = AppUtils.getNetworkType(activity);
		// With no network, the cached list or the toast is all the user gets.
		if (network_type == 0) {
			return;
		}
		
		try {
			URL url = new URL(activity.getString(R.string.season_url) + activity.pageIndex);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			String responseString;
			if (connection.getResponseCode() == 200) {
				inputStream = connection.getInputStream();
				byte bytes[] = AppUtils.readStream(inputStream);
				responseString = new String(bytes);
				inputStream.close();
				inputStream = null;
				JSONObject jsonObject = new JSONObject(responseString);
				if (jsonObject.getInt("error_code") == 0) {
					JSONArray resultArray = jsonObject.getJSONArray("result");
					ArrayList<Object[]> fetchedRows = new ArrayList<Object[]>();
					// Index 0 is always the history entry with id -1.
					fetchedRows.add(new Object[] { Integer.valueOf(-1),
							"最近播放历史" });
					int length = resultArray.length();
					for (int i = 0; i < length; i++) {
						JSONObject seasonJson = resultArray.getJSONObject(i);
						fetchedRows.add(new Object[] {
								Integer.valueOf(seasonJson.getInt("id")),
								seasonJson.getString("name") });
					}
					// Nothing is cached unless the server returned at least one season.
					if (fetchedRows.size() > 1) {
						// 添加数据缓存
						VideoCacheHelper.getInstance(activity)
								.saveCateSeasons(fetchedRows,
										activity.pageIndex);
						// Fresh data is shown only when fewer than two rows were cached; otherwise
						// it is saved for the next load and the cached list stays on screen.
						if(VideoActivity.seasonRows.size() < 2 ){
							VideoActivity.seasonRows = fetchedRows;
							activity.handler.post(activity.showSeasonsRunnable);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.i("BrivoLio", "error:VideoActivity->SeasonData");
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
