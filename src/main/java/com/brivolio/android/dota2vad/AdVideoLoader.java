/*
 * Fetches the ad list from the server and turns each entry into a VideoAd that is added to
 * VideoActivity's shared adItems list. For each entry it also starts a VideoDownloadThread that
 * downloads the video, or the banner image when the entry has no video.
 */
package com.brivolio.android.dota2vad;

import android.text.TextUtils;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdVideoLoader implements Runnable {
	final VideoActivity activity;

	AdVideoLoader(VideoActivity videoactivity) {
		this.activity = videoactivity;
	}

	@Override
	public void run() {
		String response = HttpHelper.fetch(
				"http://ads.example/ad/lolvideo/?device=3",
				activity);
		try {
			// A malformed body, or an entry missing any of the keys read below, throws
			// JSONException. That ends the whole loop, so entries after the bad one are never
			// added.
			JSONObject data = new JSONObject(response);
			JSONArray array = data.getJSONObject("result").getJSONArray(
					"ad_video");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				VideoAd item = new VideoAd();
				item.setImageUrl(URLDecoder.decode(object
						.getString("ban_img")));
				item.setAdId(object.getString("id"));
				item.setContent(object.getString("itunes_id"));
				item.setObjUrl(URLDecoder.decode(object
						.getString("jump_url")));
				item.setVideoUrl(URLDecoder.decode(object
						.getString("video")));
				item.setId(object.getString("end"));
				VideoActivity.adItems.add(item);
				// The video check uses the raw string, not the decoded one. Only entries with an
				// empty video and a non-empty ban_img also join imageAdItems. The saved file is
				// named after the entry id, with .mp4 or .jpg added, for example 7.mp4.
				if (!TextUtils.isEmpty(object.getString("video"))) {
					new VideoDownloadThread(activity,
							activity, item.getVideoUrl(), new StringBuilder(
									String.valueOf(object.getString("id")))
									.append(".mp4").toString()).start();
				} else {
					if (!TextUtils.isEmpty(object.getString("ban_img"))) {
						VideoActivity.imageAdItems.add(item);
						new VideoDownloadThread(activity,
								activity, item.getImageUrl(),
								new StringBuilder(String.valueOf(object
										.getString("id"))).append(".jpg")
										.toString()).start();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
