/*
 * Fetches the offer wall JSON on the calling thread and reports to the activity through uiHandler
 * message codes. It sends 5 when the fetch returns nothing and 3 after the reply parses.
 */
package com.brivolio.android.dota2vad;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class OfferWallLoader implements Runnable {
    final AdWallActivity activity;

    OfferWallLoader(AdWallActivity adWallActivity) {
        this.activity = adWallActivity;
    }

    @Override
    public void run() {
        String fetchUrl = AppUtils.fetchUrl("http://api.example/getOfferWallImprove/" + this.activity.getResources().getString(R.string.app_name_val) + "/?pubid=YOUR_PUB_ID");
        // TextUtils.isEmpty covers both null and empty text.
        if (TextUtils.isEmpty(fetchUrl)) {
            this.activity.uiHandler.sendEmptyMessage(5);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(fetchUrl);
            // A nonzero or missing error_code leaves ownOffers unchanged, but 3 is still sent.
            if (jSONObject.optInt("error_code", -1) == 0) {
                this.activity.ownOffers = jSONObject.optJSONObject("result").optJSONArray("list");
            }
            this.activity.isLoading = true;
            this.activity.uiHandler.sendEmptyMessage(3);
        } catch (JSONException e) {
            // A parse failure only logs, and no message is sent, so the activity gets no signal
            // for this case.
            Log.e("local_exception", "local_exception");
            e.printStackTrace();
        }
    }
}
