/*
 * Downloads the live list from the live_url resource and hands the result back through the
 * activity's handler. A 200 response with error_code 0 and a non-empty result array replaces the
 * static LiveActivity.list with one string map per item and posts LiveRefreshTask. A non-zero
 * error_code posts LiveEmptyNotifier, and any exception posts LiveTimeoutToast. Other HTTP codes
 * and an empty array post nothing and leave the list unchanged.
 */
package com.brivolio.android.dota2vad;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class LiveFetchTask implements Runnable {
	final LiveActivity activity;

	LiveFetchTask(LiveActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(activity.getString(R.string.live_url));
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			if (conn.getResponseCode() == 200) {
				is = conn.getInputStream();
				String jsonStr = new String(AppUtils.readStream(is));
				JSONObject jsonObj = new JSONObject(jsonStr);
				int resultCode = jsonObj.getInt("error_code");
				if (resultCode == 0) {
					JSONArray arr = jsonObj.getJSONArray("result");
					if (arr != null && arr.length() > 0) {
						if (LiveActivity.list != null) {
							LiveActivity.list = null;
						}
						// The list is replaced before the loop fills it, so an exception on a
						// later item leaves it holding only the earlier items.
						LiveActivity.list = new ArrayList<HashMap<String, String>>();
						int length = arr.length();
						for (int i = 0; i < length; i++) {

							HashMap<String, String> map = new HashMap<String, String>();
							JSONObject object = arr.getJSONObject(i);
							// The numeric id and comment_count are stored as decimal text, so 42
							// becomes "42"; img takes the img_big value.
							map.put("id",
									new StringBuilder().append(
											object.getInt("id")).toString());
							map.put("obj_name", object.getString("obj_name"));
							map.put("title", object.getString("title"));
							map.put("img", object.getString("img_big"));
							map.put("content", object.getString("content"));
							map.put("url", object.getString("url"));
							map.put("obj_url", object.getString("obj_url"));
							map.put("btn_text", object.getString("btn_text"));
							map.put("comment_count",
									new StringBuilder().append(
											object.getInt("comment_count"))
											.toString());
							LiveActivity.list.add(map);
						}
						if (LiveActivity.list.size() > 0) {
							activity.handler.post(new LiveRefreshTask(LiveFetchTask.this));
						}
					}
				} else {
					activity.handler.post(new LiveEmptyNotifier(LiveFetchTask.this));
				}
			}
		} catch (Exception e) {
			// Every failure, including a missing JSON key or a bad connection, is reported through
			// this same timeout toast.
			activity.handler.post(new LiveTimeoutToast(LiveFetchTask.this));

			e.printStackTrace();
		} finally {
			// The connection and stream are released on every path.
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
