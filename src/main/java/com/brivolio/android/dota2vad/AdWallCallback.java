/*
 * Fills AdWallActivity's two ad lists from a loaded ad list and tells uiHandler with message 3. A
 * no-data result skips the sorting but still sets hasMore and sends the same message, so the
 * activity gets the same signal on both paths and reads whatever its lists now hold.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.util.Log;

import com.brivolio.android.dota2.huodong.os.df.AdListListener;
import com.brivolio.android.dota2.huodong.os.df.OfferAd;
import com.brivolio.android.dota2.huodong.os.df.OfferAdList;

/**
 * @Description: 广告墙数据加载回调
 */
class AdWallCallback implements AdListListener {
	final AdWallActivity activity;

	AdWallCallback(AdWallActivity act) {
		this.activity = act;
	}

	@Override
	public void onNoData() {
		// Same state and message as the data path, so the UI side needs no separate empty case.
		activity.hasMore = true;
		activity.uiHandler.sendEmptyMessage(3);
		Log.e("test_no", "没有获取到数据");
	}

	@Override
	public void onDataReceived(Context context, OfferAdList list) {
		Log.e("total", list.size() + "--------");
		for (int i = 0; i < list.size(); i++) {
			OfferAd ad = list.get(i);
			// Items with value 1 go to adList and those with 3 to openAppAds. All others are
			// dropped.
			if (ad.getAdType() == 1) {
				activity.adList.add(ad);
			} else if (ad.getAdType() == 3) {
				activity.openAppAds.add(ad);
			}
		}
		Log.e("data1", activity.adList.size() + "---");
		Log.e("data2", activity.openAppAds.size() + "---");
		activity.hasMore = true;
		activity.uiHandler.sendEmptyMessage(3);
	}
}
