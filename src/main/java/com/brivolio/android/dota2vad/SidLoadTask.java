/*
 * Posted to uiHandler by VideoSidFetcher after it stores a list; reads "sid_<seasonId>" from the
 * video_list preferences and loads it unless the stored string is empty.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

class SidLoadTask
  implements Runnable
{
  final VideoSidFetcher fetcher;

  SidLoadTask(VideoSidFetcher paramVideoSidFetcher)
  {
    this.fetcher = paramVideoSidFetcher;
  }

  public void run()
  {
    String videoList = fetcher.activity.getSharedPreferences("video_list", Context.MODE_PRIVATE).getString("sid_" + fetcher.activity.seasonId, "");
    if (!"".equals(videoList))
      fetcher.activity.loadVideoList(videoList);
  }
}
