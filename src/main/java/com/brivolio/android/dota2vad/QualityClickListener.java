/*
 * Switches playback to another quality by restarting PlayActivity. index selects one of the three
 * videoAddrs. After the network checks, where no network or type 2 without network_setting only
 * shows a toast, it picks an address, passes the quality and the video's details as intent extras,
 * and finishes the current activity.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class QualityClickListener
  implements View.OnClickListener
{
  final PlayActivity activity;
  private final int index;

  QualityClickListener(PlayActivity paramPlayActivity, final int index)
  {
      this.activity = paramPlayActivity;
      this.index = index;
  }

  public void onClick(View paramView)
  {
      int i = AppUtils.getNetworkType(activity);
      if (i == 0)
          Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_LONG).show();
      else if ((i == 2) && (!activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("network_setting", false)))
          Toast.makeText(activity, activity.getString(R.string.set_mobile_no_play_online), Toast.LENGTH_LONG).show();
      else{
          activity.videoUrl = activity.videoAddrs[this.index];
          activity.videoQuality = index;
          Intent localIntent = new Intent(activity, PlayActivity.class);
          // 当前清晰度没有地址时依次尝试其他清晰度
          while (TextUtils.isEmpty(activity.videoUrl) && activity.videoQuality < 6){
              activity.videoQuality = (1 + activity.videoQuality);
              activity.videoUrl = (activity.videoAddrs[activity.videoQuality % 3]);
          }
          localIntent.putExtra("intent_string", activity.videoUrl);
          // Only the reduced value, 0 to 2, is passed as videoQualit.
          localIntent.putExtra("videoQualit", activity.videoQuality % 3);
          localIntent.putExtra("from", 0);
          localIntent.putExtra("stat", 0);
          localIntent.putExtra("vid", activity.videoId);
          localIntent.putExtra("name", activity.videoName);
          localIntent.putExtra("addr", activity.videoAddrs[0]);
          localIntent.putExtra("sid", activity.seasonId);
          localIntent.putExtra("season_name", activity.seasonName);
          localIntent.putExtra("addr_high", activity.videoAddrs[1]);
          localIntent.putExtra("addr_super", activity.videoAddrs[2]);
          localIntent.putExtra("pf", activity.pfType);
          localIntent.putExtra("playnum", activity.playNum);
          activity.startActivity(localIntent);
          activity.finish();
      }
  }
}
