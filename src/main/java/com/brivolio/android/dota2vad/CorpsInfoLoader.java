/*
 * Runs off the UI thread. It fetches the team by name, sorts the reply into exactly one message
 * and sends it to the activity's handler.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes for CorpsInfoHandler: 1 means success with the result string, 2 means a non-zero
 * error_code or an unreadable reply, and 3 means an empty response.
 */
class CorpsInfoLoader implements Runnable {
    final CorpsInfoActivity activity;

    CorpsInfoLoader(CorpsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String response = AppUtils.fetchUrl(
                "http://v.iphone.video-site.example/dota2TeamDetail/dota2video/?name="
                        + URLEncoder.encode(activity.corpsName));
        Message msg = Message.obtain();
        if (response.equals("")) {
            msg.what = 3;
        } else {
            try {
                JSONObject result = new JSONObject(response);
                if (result.getInt("error_code") == 0) {
                    msg.what = 1;
                    // Only the result string is passed, so the receiver has to parse it again.
                    msg.obj = result.getString("result");

                } else {
                    msg.what = 2;
                }
            } catch (JSONException e) {
                msg.what = 2;
            }
        }
        activity.handler.sendMessage(msg);
    }
}
