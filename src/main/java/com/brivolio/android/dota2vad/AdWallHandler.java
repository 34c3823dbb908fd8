/*
 * Runs offer-wall actions on the handler's thread, chosen by msg.what: 3 installs a fresh
 * AdWallAdapter on the activity's list, 5 shows a load-error toast, 1 starts a detail request for
 * an OfferAd and fetches its details asynchronously, and 6 records an ad in AdWallDatabase and
 * downloads its package. Any other what value is ignored.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.dota2.huodong.os.df.OfferAd;
import com.brivolio.android.dota2.huodong.os.df.OfferWall;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

class AdWallHandler extends Handler {
	final AdWallActivity activity;

	AdWallHandler(AdWallActivity adWallActivity) {
		activity = adWallActivity;
	}

	@SuppressWarnings("deprecation")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			// The adapter is rebuilt only when both isLoading and hasMore are true; otherwise the
			// message has no effect.
			if (activity.isLoading && activity.hasMore) {
				activity.findViewById(R.id.adw_load).setVisibility(View.GONE);
				activity.adWallAdapter = new AdWallAdapter(activity);
				activity.listView.setAdapter(activity.adWallAdapter);
			}
			break;

		case 5:
			Toast.makeText(activity, "数据加载错误", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			OfferAd adItem = (OfferAd) msg.obj;
			OfferWall.getInstance(activity).startDetailRequest(adItem);
			OfferWall.getInstance(activity).getAppDetailAsync(adItem,
					new AdDataCallback(AdWallHandler.this, adItem));
			break;
		case 6:
			try {
				JSONObject json = (JSONObject) msg.obj;
				// The ad is recorded with today's date before its address is decoded, so a
				// decoding failure still leaves the record in place.
				AdWallDatabase.getInstance(activity).insertRecord(
						json.optString("adid"), json.optString("package"),
						AppUtils.getCurrentDate());
				String path = URLDecoder.decode(json.optString("addr")
						.replaceAll("\\/", "/"), "utf-8");
				new AdDownloadTask(activity, path, json.optString("name"), json
						.optInt("adid"), json.optString("package")).download();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
