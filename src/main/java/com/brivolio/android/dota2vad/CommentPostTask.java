/*
 * Posts a comment in two blocking network steps. It first requests a code from the get_xcode URL
 * with the URL-encoded content, adding vid when pubId is 42. It then sends a form POST carrying
 * the saved login uid, that code, the content, title, pub_id and vid. Only a 200 reply to the POST
 * schedules PostSuccessTask on the activity's uiHandler; any exception is printed and dropped
 * without telling the user.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class CommentPostTask
  implements Runnable
{
  final PlayActivity activity;
  private final String content;

  CommentPostTask(PlayActivity activity, String content)
  {
    this.activity = activity;
    this.content = content;
  }

  public void run()
  {
      HttpURLConnection httpURLConnection = null;
      try {
          String encodedContent = URLEncoder.encode(content, "utf-8");
          String query;
          // pubId 42 switches both steps: the code request names content and vid in xcode_k, and
          // the POST goes to app_comment_create_live.php instead of app_comment.php.
          if (activity.pubId == 42)
              query = "?content=" + encodedContent + "&vid=" + activity.videoId + "&xcode_k=content,vid";
          else
              query = "?content=" + encodedContent + "&xcode_k=content";
          httpURLConnection = (HttpURLConnection)new URL(activity.getString(R.string.get_xcode) + query).openConnection();
          httpURLConnection.setConnectTimeout(5000);
          if (httpURLConnection.getResponseCode() == 200) {
              String xcode = new String(AppUtils.readStream(httpURLConnection.getInputStream()));
              // An empty code reply ends the task without posting.
              if ((xcode != null) && (!"".equals(xcode))) {
                  StringBuffer sb = new StringBuffer();
                  // uid falls back to 0 when no login_uid is stored in the user_info preferences.
                  sb.append("uid=").append(activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("login_uid", 0));
                  sb.append("&xcode=").append(xcode);
                  sb.append("&content=").append(encodedContent);
                  sb.append("&title=").append(URLEncoder.encode(activity.videoName, "utf-8"));
                  sb.append("&pub_id=").append(activity.pubId);
                  sb.append("&vid=").append(activity.videoId);
                  String postUrl = "http://v.iphone.video.example/bin/" + (activity.pubId == 42 ? "app_comment_create_live.php" : "app_comment.php");
                  // Content-Length below is taken from these same bytes, so it matches exactly
                  // what is written.
                  byte[] body = sb.toString().getBytes();
                  httpURLConnection = (HttpURLConnection)new URL(postUrl).openConnection();
                  httpURLConnection.setRequestMethod("POST");
                  httpURLConnection.setConnectTimeout(5000);
                  httpURLConnection.setDoInput(true);
                  httpURLConnection.setDoOutput(true);
                  httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                  httpURLConnection.setRequestProperty("Content-Length", String.valueOf(body.length));
                  OutputStream localOutputStream = httpURLConnection.getOutputStream();
                  localOutputStream.write(body);
                  localOutputStream.flush();
                  if (httpURLConnection.getResponseCode() == 200){
                      // PostSuccessTask runs on the uiHandler's thread, where it can show a toast
                      // and reload the comments.
                      PostSuccessTask postSuccessTask = new PostSuccessTask(this);
                      activity.uiHandler.post(postSuccessTask);
                  }
                  localOutputStream.close();
              }
          }
      } catch (Exception localException) {
          localException.printStackTrace();
      } finally {
          if (httpURLConnection != null)
              httpURLConnection.disconnect();
      }
  }
}
