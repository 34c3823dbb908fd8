/*
 * Runs off the UI thread. It fetches the list URL held in resources, unwraps the JSON envelope,
 * and posts exactly one Message to TeamActivity.handler, which then parses it or shows a toast.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the team list and sends it to the activity's handler: 3 for an empty body, 1 with the
 * result string, 2 for a nonzero error_code.
 */
class TeamLoadTask implements Runnable {
	final TeamActivity activity;

	TeamLoadTask(TeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = AppUtils.fetchUrl(activity.getString(R.string.team_list_url));
		Message msg = Message.obtain();
		// An empty string from fetchUrl is the only failure this code sees from the fetch itself.
		if (result.equals("")) {
			msg.what = 3;
		} else {
			try {
				JSONObject jsonObj = new JSONObject(result);
				if (jsonObj.getInt("error_code") == 0) {
					msg.what = 1;
					// Only the "result" field is passed on, as a string, for parseTeams to decode.
					msg.obj = jsonObj.getString("result");
				} else {
					msg.what = 2;
				}
			} catch (JSONException e) {
				// ignored
			}
		}
		// On a JSONException, msg.what stays 0, which TeamHandler ignores, so nothing is shown.
		this.activity.handler.sendMessage(msg);
	}
}
