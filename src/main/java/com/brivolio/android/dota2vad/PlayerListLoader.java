package com.brivolio.android.dota2vad;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for loading the list of players.
 *
 * Fetches the list of players in JSON format and returns the result as a
 * message to the activity's handler.
 */
class PlayerListLoader implements Runnable {
    final PlayerListActivity activity;

    PlayerListLoader(PlayerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = AppUtils.fetchUrl("http://v.iphone.video.example/dota2Players/dota2video/");
        Message msg = Message.obtain();
        // These are the same codes as PlayerDetailLoader: 3 for an empty body, 1 with the result
        // string, 2 for a nonzero error_code. A JSONException sends what 0, which
        // PlayerListHandler ignores.
        if (result.equals("")) {
            msg.what = 3;
        } else {
            try {
                JSONObject jsonObj = new JSONObject(result);
                if (jsonObj.getInt("error_code") == 0) {
                    msg.what = 1;
                    msg.obj = jsonObj.getString("result");
                } else {
                    msg.what = 2;
                }
            } catch (JSONException e) {
                // ignored
            }
        }
        this.activity.handler.sendMessage(msg);
    }
}
