/*
 * Handles taps on the finished-download list in two modes. While CacheActivity.isCachedEditing is
 * set, a tap copies the list view's checked state for that position into
 * CacheActivity.checkedCachedIndexes and redraws the rows. Otherwise the tapped entry's fields are
 * read from CacheActivity.cachedList, a local file URI is built from its type and vid, a
 * PlayHistoryWriter is started on a new thread, and PlayActivity is launched with the entry's
 * details as extras.
 */
package com.brivolio.android.dota2vad;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

class CachedItemClickListener implements AdapterView.OnItemClickListener {
	final CacheActivity activity;
	CachedItemClickListener(CacheActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view,
            int position, long id){
		if(CacheActivity.isCachedEditing){
			if(CacheActivity.checkedCachedIndexes == null) {
				CacheActivity.checkedCachedIndexes = new ArrayList<Integer>();
			}
			// The list view's own checked state for the row decides whether the position is added
			// or removed.
			if(activity.cachedListView.isItemChecked(position)){
				CacheActivity.checkedCachedIndexes.add(position);
			} else {
				if(CacheActivity.checkedCachedIndexes.indexOf(position) != -1){
					// Integer.valueOf makes this remove the matching element; remove with an int
					// argument would remove by index instead.
					CacheActivity.checkedCachedIndexes.remove(Integer.valueOf(position));
				}
			}
			activity.cachedAdapter.notifyDataSetChanged();
			Log.i("aa", "cachedCheckedList value="+CacheActivity.checkedCachedIndexes.toString());
		} else {
			// An entry whose exists is 0 only shows the dialog and is not played.
			if((Integer)((Map)CacheActivity.cachedList.get(position)).get("exists") == 0){
				new AlertDialog.Builder(activity)
				.setMessage(R.string.alert_no_file)
				.setPositiveButton(R.string.sure, null)
				.show();
				return;
			}
			
			int type = (Integer)((Map)CacheActivity.cachedList.get(position)).get("type");
			int vid = (Integer)((Map)CacheActivity.cachedList.get(position)).get("vid");
			int sid = (Integer)((Map)CacheActivity.cachedList.get(position)).get("sid");
			String addr = ((Map)CacheActivity.cachedList.get(position)).get("addr").toString();
			String title = ((Map)CacheActivity.cachedList.get(position)).get("title").toString();
			String seasonName = ((Map)CacheActivity.cachedList.get(position)).get("season_name").toString();
			
			Intent intent = new Intent(activity, PlayActivity.class);
	    	
	    	//计算文件地址
			String address = "";
	    	
	    	// An empty download path ends the click without playing anything.
	    	String newPath = AppUtils.getDownloadPath(activity, "cache/vid");
	    	if(!"".equals(newPath)) {
	    		if(type == 1) {
	    			address = "file://" + newPath + vid + "/" + vid + ".m3u8";
		    	} else if(type == 2) {
		    		address = "file://" + newPath + vid + ".mp4";
		    	} else {
		    		address = "";
		    	}
	    		
		    	if(address.equals("")) {
		    		return;
		    	}
		    	
			}else {
				return;
			}
			// The play history is written on its own thread, started before the player activity.
			PlayHistoryWriter historyWriter = new PlayHistoryWriter(activity, vid, sid, title, seasonName, addr, "", "");
			new Thread(historyWriter).start();
			
			
			// intent_string carries the local file address, while the high and super quality
			// addresses are passed empty.
			intent.putExtra("intent_string", address);
			intent.putExtra("stat", 1);
			intent.putExtra("vid", vid);
			intent.putExtra("name", title);
			intent.putExtra("addr", addr);
			intent.putExtra("sid", sid);
			intent.putExtra("season_name", seasonName);
			intent.putExtra("addr_high", "");
			intent.putExtra("addr_super", "");
	        activity.startActivity(intent);
		}
	}
}
