/*
 * Checks the server for a newer version and reports the result through a caller-supplied handler.
 * It sends message 0 with the server's ver when the scaled version exceeds currentVersion. It
 * sends message 1 when there is no update or when anything fails.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class VersionCheckThread implements Runnable {
	
	private int currentVersion;
	private String url;
	private Handler handler;
	public VersionCheckThread(String url, int currentVersion, Handler handler) { 
		this.url = url;
		this.currentVersion = currentVersion;
		this.handler = handler;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(this.url);
			conn =  (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				byte[] data = AppUtils.readStream(is);
				String jsonData = new String(data);    
				JSONObject jsonObject = new JSONObject(jsonData);
				double ver_code = jsonObject.getDouble("ver");
				int error_code = jsonObject.getInt("error_code");
				// Example: ver 2.1 scales to 21, so a currentVersion of 20 gives message 0, while
				// 21 gives message 1.
				if(error_code == 0 && (int)(ver_code*10) > currentVersion) {
					// obj carries the boxed Double ver, not the scaled int.
					this.handler.sendMessage(Message.obtain(this.handler, 0, ver_code));
				}
				else {
					this.handler.sendEmptyMessage(1);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			// Network and parse failures are reported the same way as having no update.
			this.handler.sendEmptyMessage(1);
		}finally {
			// disconnect runs in finally, so the connection is released however run ends.
			if(conn != null) {
				conn.disconnect();
			}
		}	
	}
}
