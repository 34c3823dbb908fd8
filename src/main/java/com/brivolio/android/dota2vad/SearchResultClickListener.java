/*
 * Opens a three-button dialog for a tapped search result, using that row's HashMap from the
 * activity's searchResults. The video id is looked up in VideoCacheHelper twice: once for the
 * cache status that labels the first button, and once for the stored type used to find a cached
 * file. Each button gets its own listener holding this object as owner, which is how each listener
 * reaches the activity.
 */
package com.brivolio.android.dota2vad;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Click listener for search results.
 * 
 * Shows a dialog offering caching, in-app playback and third-party playback
 * when an item in the search results is clicked.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // SearchTask stores ids as Integers, but they are read back through toString and parseInt;
        // a missing key throws here.
        int vid = Integer.parseInt(((HashMap) this.activity.searchResults.get(position)).get(
                "id").toString());
        int season_id = Integer.parseInt(((HashMap) this.activity.searchResults.get(position))
                .get("season_id").toString());
        int videoSrc = VideoCacheHelper.getInstance(this.activity).getVideoType(vid);
        String videoName = ((HashMap) this.activity.searchResults.get(position)).get("name")
                .toString();
        String videoAddr = ((HashMap) this.activity.searchResults.get(position))
                .get("video_addr").toString();
        String seasonName = ((HashMap) this.activity.searchResults.get(position))
                .get("season_name").toString();
        String videoAddrHigh = ((HashMap) this.activity.searchResults.get(position))
                .get("video_addr_high").toString();
        String videoAddrSuper = ((HashMap) this.activity.searchResults.get(position))
                .get("video_addr_super").toString();
        String downText = this.activity.getString(R.string.add_cache);
        int videoStatus = VideoCacheHelper.getInstance(this.activity)
                .getVideoStatus(vid);
        // Status 1 shows the cached label, anything above 1 shows the added-to-cache label, and
        // zero or below shows the add label.
        if (videoStatus == 1) {
            downText = this.activity.getString(R.string.had_cached);
        } else if (videoStatus > 1) {
            downText = this.activity.getString(R.string.had_add_cached);
        }
        // Positive is cache or play-cached, negative is in-app streaming and neutral is an
        // external player; the raw status and type go to the cache listener for its own branching.
        new AlertDialog.Builder(this.activity)
                .setMessage(videoName)
                .setPositiveButton(
                        downText,
                        new DownloadDialogClickListener(this, videoStatus,
                                videoAddr, videoAddrHigh, videoAddrSuper, vid,
                                videoName, season_id, seasonName, videoSrc))
                .setNegativeButton(
                        R.string.in_play,
                        new PlayOnlineClickListener(this, videoAddr,
                                videoAddrHigh, videoAddrSuper, vid, season_id,
                                videoName, seasonName))
                .setNeutralButton(
                        R.string.third_play,
                        new ThirdPartyPlayClickListener(this, videoAddr,
                                videoAddrHigh, videoAddrSuper, vid, season_id,
                                videoName, seasonName)).show();
    }
}
