/*
 * Runs off the UI thread and reports back only by posting CommentPostSuccessTask or
 * CommentPostTimeoutTask to WebLiveActivity.handler. The comment text and activity.roomId are the
 * only inputs that vary. The uid comes from the user_info preferences, and title and pub_id are
 * fixed.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a comment with two requests. The first fetches an xcode for content and vid; the second
 * sends the form with that xcode.
 */
class WebLiveCommentPostTask implements Runnable {

	private final String comment;
	final WebLiveActivity activity;
	
	WebLiveCommentPostTask(WebLiveActivity activity, String comment) {
		this.activity = activity;
		this.comment = comment;
	}

	public void run() {
		HttpURLConnection conn = null;
		try {
			// Encoded once and reused, so both requests carry the same content string.
			String encodedComment = URLEncoder.encode(comment,"utf-8");
			// xcode_k lists content and vid, the two values sent here. The second request repeats
			// both exactly.
			String xcodeParamStr = new StringBuilder().append("?content=").append(encodedComment).append("&vid=").append(activity.roomId).append("&xcode_k=content,vid").toString();
			URL xcodeUrl = new URL(new StringBuilder().append(activity.getString(R.string.get_xcode)).append(xcodeParamStr).toString());
	        // The first request is a plain GET with a 5-second connect timeout. Any status other
	        // than 200 ends the run with no message.
	        conn = (HttpURLConnection)xcodeUrl.openConnection();
			conn.setConnectTimeout(5 * 1000);
			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				// The whole response body is used as the xcode, decoded with the platform charset.
				String xcode = new String(AppUtils.readStream(conn.getInputStream()));
				// An empty xcode ends the post without telling the user.
				if(xcode == null || "".equals(xcode)) {
					return;
				}
				StringBuffer paramBuf = new StringBuffer();
				// The uid is 0 when no login_uid is stored.
				paramBuf.append("uid=").append(activity.getSharedPreferences("user_info", Activity.MODE_PRIVATE).getInt("login_uid", 0));
				// The xcode is appended as received, without URL encoding.
				paramBuf.append("&xcode=").append(xcode);
				paramBuf.append("&content=").append(encodedComment);
				// The title is encoded separately with UTF-8, so its bytes in the body are already
				// ASCII.
				paramBuf.append("&title=").append(URLEncoder.encode("风云直播","utf-8"));
				paramBuf.append("&pub_id=").append(42);
				paramBuf.append("&vid=").append(activity.roomId);
				// getBytes uses the platform default charset. Content-Length must equal this byte
				// count.
				byte[] params = paramBuf.toString().getBytes();
				// The second connection replaces conn, so the finally block disconnects this one.
				conn = (HttpURLConnection) new URL("http://comments.example/bin/app_comment_create_live.php").openConnection();
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(5 * 1000);
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.setRequestProperty("Content-Length", new StringBuilder().append(params.length).toString());

				// Writing the body sends the POST, and getResponseCode then waits for the reply.
				OutputStream outStream = conn.getOutputStream();
				outStream.write(params);
				outStream.flush();
				// A response other than OK shows nothing. Only exceptions, including timeouts,
				// reach CommentPostTimeoutTask.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					activity.handler.post(new CommentPostSuccessTask(this));
				}
				// Reached only when nothing above threw. On an exception the catch posts the
				// timeout task and finally still disconnects.
				outStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.post(new CommentPostTimeoutTask(this));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
