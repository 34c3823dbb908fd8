/*
 * Posts a live comment in two HTTP steps on the calling thread. A GET returns an xcode for the
 * content and video id, then a form POST sends that xcode with the user id and the content. A 200
 * reply to the POST posts PostSuccessHandler to the activity handler, and any exception posts
 * TimeoutToast, so UI work happens on that handler's thread. Both requests block, so run this on a
 * worker thread; Android rejects network calls on the main thread.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class CommentPoster implements Runnable {
    private final String content;
    final PlayLiveActivity activity;

    CommentPoster(PlayLiveActivity playLiveActivity, String content) {
        this.activity = playLiveActivity;
        this.content = content;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            // Encoded once and reused, so the GET and the POST carry the same content text.
            String encodedContent = URLEncoder.encode(this.content, "utf-8");
            String query = "?content=" + encodedContent + "&vid=" + this.activity.videoId + "&xcode_k=content,vid";
            // first request fetches the xcode that signs the comment
            httpURLConnection = (HttpURLConnection) new URL(String.valueOf(this.activity.getString(R.string.get_xcode)) + query).openConnection();
            httpURLConnection.setConnectTimeout(5000);
            // Only a 200 goes on; any other code ends the run quietly, while a connect taking over
            // 5000 ms throws and is handled below.
            if (httpURLConnection.getResponseCode() == 200) {
                String xcode = new String(AppUtils.readStream(httpURLConnection.getInputStream()));
                // An empty body means no xcode, and nothing is posted.
                if (!(xcode == null || "".equals(xcode))) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // uid comes from the user_info preferences and is 0 when login_uid is not
                    // stored.
                    stringBuffer.append("uid=").append(this.activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("login_uid", 0));
                    stringBuffer.append("&xcode=").append(xcode);
                    stringBuffer.append("&content=").append(encodedContent);
                    stringBuffer.append("&title=").append(URLEncoder.encode("风云直播", "utf-8"));
                    stringBuffer.append("&pub_id=").append(42);
                    stringBuffer.append("&vid=").append(this.activity.videoId);
                    byte[] bytes = stringBuffer.toString().getBytes();
                    httpURLConnection = (HttpURLConnection) new URL("http://api.example/bin/app_comment_create_live.php").openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The header counts the encoded body bytes, which must match the bytes written
                    // below.
                    httpURLConnection.setRequestProperty("Content-Length", new StringBuilder(String.valueOf(bytes.length)).toString());
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(bytes);
                    outputStream.flush();
                    if (httpURLConnection.getResponseCode() == 200) {
                        this.activity.handler.post(new PostSuccessHandler(this));
                    }
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.post(new TimeoutToast(this));
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
