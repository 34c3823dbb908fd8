/*
 * Receives ad-wall data for one AdItem and hands both the fetched AdData and that item to the
 * shared AdWallManager, which is looked up from the owning handler's activity. A no-data result is
 * only logged.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.util.Log;

import com.brivolio.android.dota2.huodong.os.df.AdData;
import com.brivolio.android.dota2.huodong.os.df.AdDataListener;
import com.brivolio.android.dota2.huodong.os.df.AdItem;
import com.brivolio.android.dota2.huodong.os.df.AdWallManager;

class AdDataCallback implements AdDataListener {
final AdWallHandler owner;    private final AdItem adItem;
    
    AdDataCallback(AdWallHandler adwallhandler, AdItem item) {
       owner = adwallhandler;
        adItem =  item;
    }

    public void onNoData() {
        Log.e("test", "没有获取到数据");
    }

    /**
     * The AdData is processed before the item, and both calls use the instance from owner.activity
     * rather than the supplied context.
     */
    public void onDataReceived(Context context, AdData adData) {
    	AdWallManager.getInstance(owner.activity)
			.process(adData);
    	AdWallManager.getInstance(owner.activity)
		.process(adItem);
    }
}
