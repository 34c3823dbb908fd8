/*
 * Adds one played video to the front of a JSON array kept under play_list, capped at 10 entries.
 * The list is edited as text: the new object is joined to the old array's inside, and entries are
 * counted by closing braces. A writer is single-use, since run drops its preferences reference.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class PlayHistoryWriter implements Runnable {
    private SharedPreferences prefs;
    private String name;
    private int videoId;
    private String videoAddr;
    private String videoAddrHigh;
    private String videoAddrSuper;
    private int sid;
    private String seasonName;

    public PlayHistoryWriter(Context context, int videoId, int sid, String name, String seasonName, String videoAddr, String videoAddrHigh, String videoAddrSuper) {
        prefs = context.getSharedPreferences("history", Activity.MODE_PRIVATE);
        this.videoId = videoId;
        this.sid = sid;
        this.name = name;
        this.seasonName = seasonName;
        this.videoAddr = videoAddr;
        this.videoAddrHigh = videoAddrHigh;
        this.videoAddrSuper = videoAddrSuper;
    }

    public void run() {
        // Braces are removed from names because each } is taken as the end of one entry when
        // counting.
        name = name.replace("}", "");
        seasonName = seasonName.replace("}", "");

        String history = prefs.getString("play_list", "");
        int count = 0;
        int braceIndex = 0;
        String newHistory = "{\"id\":" + videoId + ",\"name\":" + JSONObject.quote(name)  + ",\"video_addr\":\"" + videoAddr + "\",\"sid\":" + sid + ",\"season_name\":" + JSONObject.quote(seasonName) + ",\"video_addr_high\":\"" + videoAddrHigh + "\",\"video_addr_super\":\"" + videoAddrSuper + "\"}";
        if (!"".equals(history.trim())) {
            // the id is always followed by a comma, so "id":1 does not match "id":12
            if(history.indexOf("\"id\":" + videoId + ",") != -1) {
                // A video already in the history leaves the list unchanged, so it is not moved to
                // the front.
                prefs = null;
                return;
            }
            // Drops the outer [ and ] so the old entries can follow the new one after a comma.
            history = history.substring(1, history.length() - 1);
            newHistory += "," + history;
        }
        // keep at most 10 entries
        int start = 0;
        while(true) {
            braceIndex = newHistory.indexOf("}", start);
            if(braceIndex == -1) {
                break;
            }
            start = braceIndex + 1;
            count++;
            // With 12 entries, the 10th } is found and everything after it is cut, leaving the 10
            // newest.
            if(count == 10) {
                newHistory = newHistory.substring(0, braceIndex + 1);
                break;
            }
        }
        newHistory = "[" + newHistory + "]";
        // 保存播放历史
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("play_list", newHistory);
        editor.commit();
        prefs = null;
    }

}
