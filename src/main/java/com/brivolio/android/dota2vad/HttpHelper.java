/*
 * Two independent helpers built on HttpURLConnection. Both close the connection in finally and
 * decode the body with AppUtils.readStream as UTF-8. They report failure through the return value
 * rather than exceptions, with different conventions. Callers must check for "" after fetch, and
 * for null or "no_network" after post.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Blocking HTTP calls; run them off the main thread.
 */
public class HttpHelper {

	/**
	 * GETs the url and returns the body, or "" with no network, on a status other than 200 or on
	 * any failure.
	 */
	public static String fetch(String url, Context context) {
		// This is checked first, so no connection is attempted while offline.
		if (AppUtils.getNetworkType(context) == 0) {
			return "";
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 10 seconds and each read up to 20 seconds before an
			// exception ends the call.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != 200) {
				return "";
			}
			return new String(AppUtils.readStream(conn.getInputStream()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * POSTs the parameters as a form and returns the body; null on a status other than 200,
	 * "no_network" when the server cannot be reached.
	 */
	public static String post(String url, List<? extends NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				// The separator goes before every pair except the first; for example, two pairs
				// give a=1&b=2.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out;
			try {
				out = conn.getOutputStream();
			} catch (IOException e) {
				// Only a failure to open the output stream counts as no_network; later failures
				// return null.
				return "no_network";
			}
			out.write(body);
			out.close();
			// Any status other than 200 gives null, including success codes such as 201.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			return new String(AppUtils.readStream(conn.getInputStream()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
