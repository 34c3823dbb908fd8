package com.brivolio.android.dota2vad;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches the video list of activity.seasonId, stores it in the "video_list" preferences as
 * "sid_<seasonId>", then has the UI thread load the video list.
 */
class VideoSidFetcher
  implements Runnable
{
  final PlayActivity activity;

  VideoSidFetcher(PlayActivity paramPlayActivity)
  {
    this.activity = paramPlayActivity;
  }

  public void run()
  {
    InputStream openStream = null;
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)new URL(activity.getString(R.string.video_data) + activity.seasonId).openConnection();
      localHttpURLConnection.setConnectTimeout(5000);
      if (localHttpURLConnection.getResponseCode() == 200)
      {
        InputStream inputStream = localHttpURLConnection.getInputStream();
        // 读取过程中出错时由 finally 关闭
        openStream = inputStream;
        String str = new String(AppUtils.readStream(inputStream));
        JSONObject localJSONObject = new JSONObject(str);
        inputStream.close();
        // Clearing the reference after a normal close keeps the finally block from closing the
        // stream twice.
        openStream = null;
        // A nonzero error_code or a non-200 reply stores and posts nothing; exceptions are only
        // logged.
        if (localJSONObject.getInt("error_code") == 0)
        {
          String videoList = localJSONObject.getString("result");
          activity.getSharedPreferences("video_list", Context.MODE_PRIVATE).edit().putString("sid_" + activity.seasonId, videoList).commit();
          // SidLoadTask reads the list back from preferences, so commit() must finish first;
          // commit() is synchronous.
          activity.uiHandler.post(new SidLoadTask(this));
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
      if (openStream != null)
        try{
          openStream.close();
        }catch (IOException e2){}
    }
  }
}
