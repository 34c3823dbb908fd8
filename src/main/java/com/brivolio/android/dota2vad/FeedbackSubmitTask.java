/*
 * Sends user feedback as a URL-encoded form POST to the question_url resource, off the UI thread.
 * It reports back to activity.handler with a Message whose data bundle has "result" set to true
 * only for an HTTP 200 response. The form carries a fixed device=1, the app name resource, and the
 * encoded content and contact text.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class FeedbackSubmitTask implements Runnable {
	private final String content;
	private final String contact;
	final FeedbackActivity activity;

	FeedbackSubmitTask(FeedbackActivity activity, String content, String contact) {
		this.activity = activity;
		this.content = content;
		this.contact = contact;
	}

	public void run() {
		try {
			Message message = Message.obtain();
			URL url = new URL(activity.getString(R.string.question_url));
			// String.valueOf turns a null content or contact into the text "null" before encoding.
			// The app name value is inserted without encoding.
			byte[] data = ("device=1&app_name="
					+ activity.getString(R.string.app_name_val) + "&content="
					+ URLEncoder.encode(String.valueOf(content), "UTF-8")
					+ "&contact="
					+ URLEncoder.encode(String.valueOf(contact), "UTF-8")).getBytes();
			HttpURLConnection httpurlconnection = (HttpURLConnection) url
					.openConnection();
			httpurlconnection.setConnectTimeout(5000);
			httpurlconnection.setRequestMethod("POST");
			httpurlconnection.setDoOutput(true);
			httpurlconnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The declared length matches the byte array that is written next.
			httpurlconnection.setRequestProperty("Content-Length",
					String.valueOf(data.length));
			OutputStream outputstream = httpurlconnection.getOutputStream();
			outputstream.write(data);
			outputstream.flush();
			// Reading the response code sends the request and waits for the reply; any status
			// other than 200, redirects included, counts as failure.
			if (httpurlconnection.getResponseCode() == 200) {
				message.getData().putBoolean("result", true);
			} else {
				message.getData().putBoolean("result", false);
			}
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			// No "result" reads as false: the failure toast, and the button comes back.
			activity.handler.sendEmptyMessage(0);
		}
	}
}
