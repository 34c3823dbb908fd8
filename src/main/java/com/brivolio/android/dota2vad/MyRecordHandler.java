/*
 * Fills the profile header from a player-summary response. Message 1 carries the JSON text that
 * SteamProfileFetcher sends, and the first entry of response.players supplies the avatar URL for
 * rec_head_img and the persona name for rec_my_name.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyRecordHandler extends Handler {
	final MyRecord record;

	MyRecordHandler(MyRecord myRecord) {
		record = myRecord;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			String s = (String) message.obj;
			try {
				final JSONObject json = new JSONObject(s);
				JSONArray players = json.optJSONObject("response").optJSONArray(
						"players");
				// An empty players array makes getJSONObject(0) throw JSONException, which is only
				// logged; the header views are then left as they were.
				JSONObject player = players.getJSONObject(0);
				final SmartImageView imageHead = (SmartImageView) record
						.findViewById(R.id.rec_head_img);
				imageHead.setImageUrl(player.optString("avatarmedium"));
				TextView tv = (TextView) record
						.findViewById(R.id.rec_my_name);
				tv.setText(player.optString("personaname"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
