package com.brivolio.android.dota2vad;

import android.os.Message;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for loading player detail information.
 * 
 * Fetches detailed information for a specific player (identified by the name
 * stored in the passed-in activity) and posts the result back to the UI via
 * the activity's handler.
 */
class PlayerDetailLoader implements Runnable {

    final PlayerInfoActivity activity;

    PlayerDetailLoader(PlayerInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * A JSONException leaves what at 0, and PlayerInfoHandler has no case for 0.
     */
    @Override
    public void run() {
        String urlString = "http://v.iphone.video.example/dota2PlayerDetail/dota2video/?name=";
        // The single-argument encode uses the platform default charset, so spaces and other
        // characters in the name are escaped.
        urlString = urlString + URLEncoder.encode(this.activity.playerName);
        String result = AppUtils.fetchUrl(urlString);
        Message msg = Message.obtain();
        // An empty body from fetchUrl is sent as what 3. A zero error_code sends 1 with the result
        // string in obj, and any other error_code sends 2.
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
