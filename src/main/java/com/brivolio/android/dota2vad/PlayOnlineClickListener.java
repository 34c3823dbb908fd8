/*
 * Runs when the in-app playback button of a search result dialog is pressed, and streams the video
 * in PlayActivity. Playback is refused with a toast when the network type is 0, or when it is 2
 * and the 'network_setting' preference is off. Otherwise an address and a quality index are chosen
 * from the three stored URLs using the 'play_qualit' preference. The view is then recorded in the
 * play history on a background thread, and PlayActivity is started.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class PlayOnlineClickListener implements DialogInterface.OnClickListener {
    final SearchResultClickListener owner;
    private final String playUrl;
    private final String highUrl;
    private final String superUrl;
    private final String videoName;
    private final int videoId;
    private final int seasonId;
    private final String seasonName;

    PlayOnlineClickListener(SearchResultClickListener owner, String playUrl, String highUrl,
            String superUrl, int videoId, int seasonId, String videoName, String seasonName) {
        this.owner = owner;
        this.playUrl = playUrl;
        this.highUrl = highUrl;
        this.superUrl = superUrl;
        this.videoId = videoId;
        this.seasonId = seasonId;
        this.videoName = videoName;
        this.seasonName = seasonName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int network = AppUtils.getNetworkType(this.owner.activity);
        if (network == 0) {
            Toast.makeText(this.owner.activity,
                    this.owner.activity.getString(R.string.no_network), Toast.LENGTH_LONG)
                    .show();
        } else if (network == 2
                && !this.owner.activity.getSharedPreferences("setting",
                        Context.MODE_PRIVATE).getBoolean("network_setting",
                        false)) {
            Toast.makeText(this.owner.activity,
                    this.owner.activity.getString(R.string.set_mobile_no_play_online),
                    Toast.LENGTH_LONG).show();
        } else if (!"".equals(playUrl.trim())) {
            int videoQualit = this.owner.activity.getSharedPreferences("setting",
                    Context.MODE_PRIVATE).getInt("play_qualit", 0);
            String[] newAddr = AppUtils.pickNonEmpty(this.playUrl, this.highUrl,
                    this.superUrl, videoQualit);
            // Nothing is launched when the chosen address comes back empty.
            if (!"".equals(newAddr[0])) {
                new Thread(new PlayHistoryWriter(this.owner.activity, this.videoId, this.seasonId,
                        this.videoName, this.seasonName, this.playUrl, this.highUrl,
                        this.superUrl)).start();
                Intent intent = new Intent(owner.activity, PlayActivity.class);
                intent.putExtra("intent_string", newAddr[0]);
                // stat is 0 here, while cached playback sends 1; videoQualit carries the second
                // array element parsed as an int.
                intent.putExtra("stat", 0);
                intent.putExtra("vid", videoId);
                intent.putExtra("videoQualit", Integer.parseInt(newAddr[1]));
                intent.putExtra("name", videoName);
                intent.putExtra("addr", playUrl);
                intent.putExtra("sid", seasonId);
                intent.putExtra("season_name", seasonName);
                intent.putExtra("addr_high", highUrl);
                intent.putExtra("addr_super", superUrl);
                this.owner.activity.startActivity(intent);
            }
        }
    }
}
