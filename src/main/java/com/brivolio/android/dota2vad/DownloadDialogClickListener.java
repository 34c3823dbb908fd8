/*
 * Runs when the first dialog button for a search result is pressed, and picks an action from the
 * cache status captured when the dialog was built. A status of zero or less starts a DownloadTask
 * for an address chosen with the stored download quality, status 1 plays the cached file, and any
 * higher status opens CacheActivity. Local playback first records the view in the play history on
 * a separate thread. It then uses either PlayActivity or any app that can open a video, depending
 * on the 'player' setting.
 */
package com.brivolio.android.dota2vad;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Handles the cache button of a search result, by the video's cache status and type.
 */
class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    final SearchResultClickListener owner;
    /**
     * Value from VideoCacheHelper.getVideoStatus for this video when the dialog was built; being
     * final, it does not follow later cache progress while the dialog stays open.
     */
    private final int cacheStatus;
    private final String playUrl;
    private final String highUrl;
    private final String superUrl;
    private final int videoId;
    private final String videoName;
    private final int seasonId;
    private final String seasonName;
    /**
     * Chooses the cache file layout: 1 is an m3u8 playlist inside a per-video folder, 2 is a
     * single mp4 file.
     */
    private final int videoType;

    DownloadDialogClickListener(SearchResultClickListener owner, int cacheStatus,
            String playUrl, String highUrl, String superUrl, int videoId, String videoName,
            int seasonId, String seasonName, int videoType) {
        this.owner = owner;
        this.cacheStatus = cacheStatus;
        this.playUrl = playUrl;
        this.highUrl = highUrl;
        this.superUrl = superUrl;
        this.videoId = videoId;
        this.videoName = videoName;
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.videoType = videoType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.cacheStatus <= 0) {
            // The download quality preference defaults to 2 when unset, and the first element of
            // the returned array is used as the download address.
            int videoQual = this.owner.activity.getSharedPreferences("setting",
                    0).getInt("down_qualit", 2);
            String[] newAddr = AppUtils.pickNonEmpty(playUrl, highUrl, superUrl,
                    videoQual);
            DownloadTask task = new DownloadTask(this.owner.activity.getApplicationContext(),
                    videoId, videoName, seasonId, seasonName, newAddr[0]);
            task.start();
            return;
        }
        if (this.cacheStatus == 1) {
            Intent intent = new Intent(this.owner.activity, PlayActivity.class);
            String downloadPath = AppUtils.getDownloadPath(this.owner.activity,
                    "cache/vid");
            if ("".equals(downloadPath)) {
                Toast.makeText(this.owner.activity,
                        this.owner.activity.getString(R.string.file_path_error),
                        Toast.LENGTH_SHORT).show();
            } else {
                String videoAddr = "";
                if (this.videoType == 1) {
                    videoAddr = "file://" + downloadPath + videoId
                            + "/" + videoId + ".m3u8";
                } else if (this.videoType == 2) {
                    videoAddr = "file://" + downloadPath + videoId
                            + ".mp4";
                }
                if (!videoAddr.equals("")) {
                    new Thread(new PlayHistoryWriter(this.owner.activity, videoId, seasonId, videoName, seasonName,
                            playUrl, highUrl, superUrl)).start();
                    boolean isDefaultPlayer = this.owner.activity.getSharedPreferences(
                            "setting", 0).getInt("player", 0) == 0;
                    // The 'player' setting defaults to 0, which selects the in-app PlayActivity
                    // with stat 1 and quality 0, along with all three online addresses.
                    if (isDefaultPlayer) {
                        intent.putExtra("intent_string", videoAddr);
                        intent.putExtra("stat", 1);
                        intent.putExtra("vid", videoId);
                        intent.putExtra("videoQualit", 0);
                        intent.putExtra("name", videoName);
                        intent.putExtra("addr", playUrl);
                        intent.putExtra("sid", seasonId);
                        intent.putExtra("season_name", seasonName);
                        intent.putExtra("addr_high", highUrl);
                        intent.putExtra("addr_super", superUrl);
                        this.owner.activity.startActivity(intent);
                    } else {
                        // Any other player setting hands the local file URI to whichever app
                        // handles video/mp4.
                        Intent local = new Intent("android.intent.action.VIEW");
                        local.setDataAndType(Uri.parse(videoAddr),
                                "video/mp4");
                        this.owner.activity.startActivity(local);
                    }
                }
            }
        } else {
            Intent intent = new Intent(this.owner.activity, CacheActivity.class);
            intent.putExtra("show", 1);
            this.owner.activity.startActivity(intent);
        }
    }
}
