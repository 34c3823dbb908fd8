package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class ThirdPartyPlayClickListener implements DialogInterface.OnClickListener {
    final SearchResultClickListener owner;
    private final String playUrl;
    private final String highUrl;
    private final String superUrl;
    private final String videoName;
    private final int videoId;
    private final int seasonId;
    private final String seasonName;

    ThirdPartyPlayClickListener(SearchResultClickListener owner, String playUrl, String highUrl,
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
                        Context.MODE_PRIVATE).getBoolean("network_setting", false)) {
            Toast.makeText(this.owner.activity,
                    this.owner.activity.getString(R.string.set_mobile_no_play_online),
                    Toast.LENGTH_LONG).show();
        } else if (!"".equals(playUrl.trim())) {
            int videoQualit = this.owner.activity.getSharedPreferences("setting",
                    Context.MODE_PRIVATE).getInt("play_qualit", 0);
            String[] newAddr = AppUtils.pickNonEmpty(this.playUrl, this.highUrl,
                    this.superUrl, videoQualit);
            if (!"".equals(newAddr[0])) {
                new Thread(new PlayHistoryWriter(owner.activity, this.videoId, this.seasonId,
                        this.videoName, this.seasonName, this.playUrl, this.highUrl,
                        this.superUrl)).start();
                Intent intent = new Intent("android.intent.action.VIEW");
                // The chosen address is percent-decoded with Uri.decode before parsing, so encoded
                // characters reach the player in decoded form; the quality index in newAddr[1] is
                // not used here.
                intent.setDataAndType(Uri.parse(Uri.decode(newAddr[0])), "video/*");
                this.owner.activity.startActivity(intent);
            }
        }
    }
}
