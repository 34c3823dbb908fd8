/*
 * Sends one GET to the URL and discards the response. The status code, the body and any exception
 * are all ignored.
 */
package com.brivolio.android.dota2vad;

import java.net.HttpURLConnection;
import java.net.URL;

class UrlPinger implements Runnable{

	private final String url;

	UrlPinger(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setReadTimeout(5000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
			}
			conn.disconnect();
		} catch (Exception e) {
		}
	}
}
