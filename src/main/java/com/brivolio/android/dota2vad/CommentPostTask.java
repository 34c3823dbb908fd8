package com.brivolio.android.dota2vad;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a comment in two requests. The first fetches an xcode for the encoded content. The second
 * POSTs the comment with that xcode.
 */
class CommentPostTask
  implements Runnable
{
  final PlayActivity activity;
  private final String content;

  CommentPostTask(PlayActivity paramPlayActivity, String paramString)
  {
    this.activity = paramPlayActivity;
    this.content = paramString;
  }

  public void run()
  {
      HttpURLConnection httpURLConnection = null;
      try {
          String str1 = URLEncoder.encode(content, "utf-8");
          String str2;
          // pubId 42 also covers vid in the xcode and posts to the live endpoint; xcode_k lists
          // the fields covered.
          if (activity.pubId == 42)
              str2 = "?content=" + str1 + "&vid=" + activity.videoId + "&xcode_k=content,vid";
          else
              str2 = "?content=" + str1 + "&xcode_k=content";
          httpURLConnection = (HttpURLConnection)new URL(activity.getString(R.string.get_xcode) + str2).openConnection();
          httpURLConnection.setConnectTimeout(5000);
          if (httpURLConnection.getResponseCode() == 200) {
              String str3 = new String(AppUtils.readStream(httpURLConnection.getInputStream()));
              // An empty xcode reply ends the task without posting.
              if ((str3 != null) && (!"".equals(str3))) {
                  StringBuffer sb = new StringBuffer();
                  // uid is 0 when no login_uid is stored.
                  sb.append("uid=").append(activity.getSharedPreferences("user_info", 0).getInt("login_uid", 0));
                  sb.append("&xcode=").append(str3);
                  // The content is URL-encoded once, and the same string goes into both requests.
                  sb.append("&content=").append(str1);
                  sb.append("&title=").append(URLEncoder.encode(activity.videoName, "utf-8"));
                  sb.append("&pub_id=").append(activity.pubId);
                  sb.append("&vid=").append(activity.videoId);
                  String str4 = "http://v.iphone.video.example/bin/" + (activity.pubId == 42 ? "app_comment_create_live.php" : "app_comment.php");
                  // Content-Length must match these bytes, so it is taken from the array length
                  // rather than the string.
                  byte[] arrayOfByte = sb.toString().getBytes();
                  httpURLConnection = (HttpURLConnection)new URL(str4).openConnection();
                  httpURLConnection.setRequestMethod("POST");
                  httpURLConnection.setConnectTimeout(5000);
                  httpURLConnection.setDoInput(true);
                  httpURLConnection.setDoOutput(true);
                  httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                  httpURLConnection.setRequestProperty("Content-Length", String.valueOf(arrayOfByte.length));
                  OutputStream localOutputStream = httpURLConnection.getOutputStream();
                  localOutputStream.write(arrayOfByte);
                  localOutputStream.flush();
                  // Only a 200 reply shows success; the stream is closed after the response code
                  // is read.
                  if (httpURLConnection.getResponseCode() == 200){
                      PostSuccessTask postSuccessTask = new PostSuccessTask(this);
                      activity.uiHandler.post(postSuccessTask);
                  }
                  localOutputStream.close();
              }
          }
      } catch (Exception localException) {
          // Failures are only logged; the user sees no message.
          localException.printStackTrace();
      } finally {
          if (httpURLConnection != null)
              httpURLConnection.disconnect();
      }
  }
}
