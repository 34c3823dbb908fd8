/*
 * Handles the in-app play button of the episode dialog. It checks the network first, opens live
 * page addresses in BrowerActivity, and otherwise picks a quality address, records play history on
 * a background thread and starts PlayActivity with the episode's fields.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.net.URLDecoder;

/**
 * 使用应用内播放器播放视频
 *
 */
class PlayNegativeListener implements android.content.DialogInterface.OnClickListener {
	final EpisodeItemClickListener parent;
	private final String addr;
	private final String addrHigh;
	private final String addrSuper;
	private final int vid;
	private final int sid;
	private final String name;
	private final String seasonName;
	private final Object[] itemData;

	PlayNegativeListener(EpisodeItemClickListener listener, String addr, String addrHigh, String addrSuper,
			int vid, int sid, String name, String seasonName, Object itemData[]) {
		parent = listener;
		this.addr = addr;
		this.addrHigh = addrHigh;
		this.addrSuper = addrSuper;
		this.vid = vid;
		this.sid = sid;
		this.name = name;
		this.seasonName = seasonName;
		this.itemData = itemData;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		
		// Network type 0 shows the no_network message; type 2 shows set_mobile_no_play_online
		// unless the network_setting preference (default false) is true.
		int network_type = AppUtils.getNetworkType(parent.activity);
    	if (network_type == 0) {
    		Toast.makeText(parent.activity, parent.activity.getString(R.string.no_network),
        			Toast.LENGTH_LONG).show();
    		return;
    	} else if(network_type == 2
    			&& !parent.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("network_setting", false)){
    		Toast.makeText(parent.activity, parent.activity.getString(R.string.set_mobile_no_play_online),
        			Toast.LENGTH_LONG).show();
    		return;
    	} else if("".equals(addr.trim())){
    		return;
    	}
		//直播
		if(addr.indexOf(".htm") !=-1 || addr.indexOf(".HTM") !=-1){
			try {
				parent.activity.startActivity((new Intent(parent.activity,
						com.brivolio.android.dota2vad.BrowerActivity.class)).putExtra("url",
						URLDecoder.decode(addr, "utf-8")).putExtra("live", true));
				return;
			} catch (Exception exception) {
			}
			
		}

		// The play_qualit preference (default 0) steers pickNonEmpty; element 0 is the chosen
		// address and element 1 its quality as a numeric string, parsed into videoQualit.
		String otherAddrs[] = AppUtils.pickNonEmpty(
				addr, addrHigh, addrSuper, parent.activity
						.getSharedPreferences("setting", Context.MODE_PRIVATE)
						.getInt("play_qualit", 0));
		if (otherAddrs[0].equals(""))
			return;
		else{
            //添加播放历史
            Thread pHistory = new Thread(new PlayHistoryWriter(parent.activity, vid,
            		sid, name, seasonName, addr, addrHigh, addrSuper));
            pHistory.start();
			Intent intent2 = new Intent(parent.activity,
					 PlayActivity.class);		 
			intent2.putExtra("intent_string", otherAddrs[0]);
			intent2.putExtra("videoQualit", Integer.parseInt(otherAddrs[1]));
			intent2.putExtra("from", 0);
			intent2.putExtra("stat", 0);
			intent2.putExtra("vid", vid);
			intent2.putExtra("name", name);
			intent2.putExtra("addr", addr);
			intent2.putExtra("sid", sid);
			intent2.putExtra("season_name", seasonName);
			intent2.putExtra("addr_high", addrHigh);
			intent2.putExtra("addr_super", addrSuper);
			// start_time carries the launch moment in epoch milliseconds.
			intent2.putExtra("start_time", System.currentTimeMillis());
			// pf and playnum come from indices 7 and 9 of the row array, as in
			// CachePositiveListener.
			intent2.putExtra("pf", itemData[7].toString());
			intent2.putExtra("playnum", itemData[9].toString());
			parent.activity.startActivity(intent2);	
		}
		
	}
}
