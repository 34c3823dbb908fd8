/*
 * Fetches version JSON from the URL in the version_check string resource. When the server reports
 * error_code 0 and a newer version, it stores the message in infoText and sets updateAvailable. It
 * then posts updateTask to the activity's handler. That post happens on a non-200 response and on
 * any exception too, so the waiting screen is always replaced.
 */
package com.brivolio.android.dota2vad;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckTask implements Runnable {
	final UpdateInfoActivity activity;

	VersionCheckTask(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(this.activity.getString(R.string.version_check));
			conn =  (HttpURLConnection) url.openConnection();
			// Connection attempts give up after five seconds.
			conn.setConnectTimeout(5 * 1000);
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				byte[] data = AppUtils.readStream(is);
				String jsonData = new String(data);    
				JSONObject jsonObject = new JSONObject(jsonData);
				double ver_code = jsonObject.getDouble("ver");
				int error_code = jsonObject.getInt("error_code");
				// ver is scaled by ten and truncated, so 1.3 becomes 13, which is compared with
				// the installed version code.
				int newversion = (int)(ver_code * 10);
				// the installed version is only read when the server reported no error
				if(error_code == 0 && newversion > AppUtils.getVersionCode(this.activity)) {
					String temp = null;
					// "msg" is optional. Without it, infoText becomes null while updateAvailable
					// is still set to true.
					try {
						temp = jsonObject.getString("msg");
					}
					catch(JSONException e) {}
					this.activity.infoText = temp;
					activity.updateAvailable = true;
				}
			}
			// The post comes after the fields are written, so updateTask reads the final infoText
			// and updateAvailable.
			this.activity.handler.post(this.activity.updateTask);
		}catch(Exception e) {
			e.printStackTrace();
			this.activity.handler.post(this.activity.updateTask);
		}finally {
			if(conn != null) {
				conn.disconnect();
			}
		}
	}
}
