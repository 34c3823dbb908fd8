/*
 * Starts caching the current video when the download control is tapped. Nothing happens if a
 * download began within the last 5 seconds, and the cache status is checked first.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class DownloadClickListener
  implements View.OnClickListener
{
  final PlayActivity activity;

  DownloadClickListener(PlayActivity paramPlayActivity)
  {
    this.activity = paramPlayActivity;
  }

  public void onClick(View paramView)
  {
      // downloadBusy blocks repeat taps; DownloadResetTask clears it 5 seconds after a download
      // starts.
      if (!activity.downloadBusy){
          // A status above zero shows a toast instead of starting another download.
          if ((VideoCacheHelper.getInstance(activity).getVideoStatus(activity.videoId) <= 0)) {
              // The three quality addresses are passed along with the down_qualit setting, which
              // defaults to 2; nothing starts when the first returned address is empty.
              String[] addrs = AppUtils.pickNonEmpty(activity.videoAddrs[0], activity.videoAddrs[1], activity.videoAddrs[2], activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("down_qualit", 2));
              if (!addrs[0].equals("")){
                  activity.downloadBusy=true;
                  new DownloadTask(activity.getApplicationContext(), activity.videoId, activity.videoName, activity.seasonId, activity.seasonName, addrs[0]).start();
                  activity.uiHandler.postDelayed(new DownloadResetTask(this), 5000L);
              }
          }else{
              Toast.makeText(activity, "已加入缓存", Toast.LENGTH_SHORT).show();
          }
      }
  }
}
