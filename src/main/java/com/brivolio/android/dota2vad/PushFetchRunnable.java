/*
 * Fetches the latest push notice from the push_url resource. NoticeService shows it when its id is
 * newer than the last one stored under lastPushiId in the "lastNoti" preferences. Any network or
 * JSON failure is only logged.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class PushFetchRunnable implements Runnable
	{
		final NoticeService service;

		PushFetchRunnable(NoticeService noticeService)
		{
			service = noticeService;
		}

		public void run()
		{
			HttpURLConnection conn;
			InputStream is;
			try
			{
				URL jsonURL = new URL(service.getString(R.string.push_url));
				
				conn = (HttpURLConnection)jsonURL.openConnection();
				
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				int code = conn.getResponseCode();
				if(code == 200)
				{
					is = conn.getInputStream();
				
					String jsonStr = new String(AppUtils.readStream(is));
					JSONObject jsonObject = new JSONObject(jsonStr);
					int errorCode = jsonObject.getInt("error_code");
					if(errorCode == 0)
					{
						// result is read as a string and parsed again, which also accepts an
						// object value because getString returns its JSON text.
						JSONObject json = new JSONObject(jsonObject.getString("result"));
							int push_id = json.getInt("id");
							String title = json.getString("title");
							String content = json.getString("content");							
							SharedPreferences sp = service.getSharedPreferences("lastNoti", Context.MODE_PRIVATE);
							int lastPID = sp.getInt("lastPushiId", 0);
							// Only strictly larger ids are shown. With 7 stored, id 8 is shown and
							// stored, while 7 or lower is skipped; the default of 0 lets any
							// positive id through.
							if(push_id > lastPID)
							{
								service.showNotification(title,content);
								service.getSharedPreferences("lastNoti", Context.MODE_PRIVATE).edit().putInt("lastPushiId", push_id).commit(); 
							}
					}
				}
			} catch(Exception e){
			e.printStackTrace();
			}
			
				}
	}
