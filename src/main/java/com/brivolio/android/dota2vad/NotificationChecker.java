/*
 * Fetches noti_url once. When error_code is 0 and the notice id is greater than the one stored in
 * the lastNoti preferences, it saves the new id and posts a ShowDialogTask to the activity's
 * handler, so the dialog is built on the UI thread.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class NotificationChecker implements Runnable {
	final VideoActivity activity;

	NotificationChecker(VideoActivity videoactivity) {
		this.activity = videoactivity;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(activity.getString(R.string.noti_url));
			HttpURLConnection urlconn = (HttpURLConnection) url
					.openConnection();
			urlconn.setConnectTimeout(5000);
			if (urlconn.getResponseCode() == 200) {
				InputStream is = urlconn.getInputStream();
				String result = new String(AppUtils.readStream(is));
				JSONObject json = new JSONObject(result);
				if (json.getInt("error_code") == 0) {
					// The noti field holds JSON text, so it is parsed a second time.
					json = new JSONObject(json.getString("noti"));
					int id = json.getInt("id");
					String title = json.getString("title");
					String content = json.getString("content");
					String jump_url = json.getString("url");
					// The id is saved before the dialog is posted. For example, with 4 stored, id
					// 5 is shown once and a repeat of id 5 is ignored.
					if (id > activity.getSharedPreferences("lastNoti", Context.MODE_PRIVATE).getInt("lastNotiId", 0)) {
						activity.getSharedPreferences("lastNoti", Context.MODE_PRIVATE).edit()
								.putInt("lastNotiId", id).commit();
						activity.handler.post(new ShowDialogTask(this,
								title, content, jump_url));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
