/*
 * Handles taps on the in-progress download list. In edit mode it keeps
 * CacheActivity.checkedCachingIndexes in step with the list view's checked state. Otherwise it
 * switches the tapped video between paused and waiting, records the new status through
 * VideoCacheHelper and the adapter, stops the speed monitor and the download manager when the
 * active download is paused, and then calls DownloadManager.start.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

class CachingItemClickListener implements AdapterView.OnItemClickListener {
	final CacheActivity activity;
	CachingItemClickListener(CacheActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view,int position, long id){
		if(CacheActivity.isCachingEditing){
			if(CacheActivity.checkedCachingIndexes == null) {
				CacheActivity.checkedCachingIndexes = new ArrayList<Integer>();
			}
			if(activity.cachingListView.isItemChecked(position)){
				CacheActivity.checkedCachingIndexes.add(position);
			} else {
				if(CacheActivity.checkedCachingIndexes.indexOf(position) != -1){
					CacheActivity.checkedCachingIndexes.remove(Integer.valueOf(position));
				}
			}
			Log.i("aa", "cachingCheckedList value="+CacheActivity.checkedCachingIndexes.toString());
			activity.cachingAdapter.notifyDataSetChanged();
		} else {
			if(CacheActivity.cachingList != null && CacheActivity.cachingList.size() >= position){
				int vid = (Integer)((Map)CacheActivity.cachingList.get(position)).get("vid");
				int currentStatus = VideoCacheHelper.getInstance(activity.getApplicationContext()).getVideoStatus(vid);
				int status;
				// A paused video (status 2) becomes waiting (3) only when the network type is
				// nonzero and is not type 2 without the network_setting preference; otherwise
				// toast message 0 or 5 is sent and nothing changes. Any other status becomes 2.
				if(currentStatus == 2){
					SharedPreferences settings = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
					boolean network_setting = settings.getBoolean("network_setting", false);
					int network_type = AppUtils.getNetworkType(activity.getApplicationContext());
					if(network_type == 0){
						MainActivity.toastHandler.sendEmptyMessage(0);
						return;
					}else if(network_type == 2 && !network_setting){
						MainActivity.toastHandler.sendEmptyMessage(5);
						return;
					}else{
						status = 3;
					}
				}else{
					status = 2;
				}
				VideoCacheHelper.getInstance(activity.getApplicationContext()).updateStatus(vid, status);
				activity.cachingAdapter.updateStatus(position, status);
				// Pausing the video that was downloading (status 4) also ends the speed monitor
				// and stops the download manager before start is called.
				if(status == 2 && currentStatus == 4){
					if(activity.speedMonitor != null){
						activity.speedMonitor.stopMonitor();
						activity.speedMonitor = null;
					}
					DownloadManager.getInstance(activity.getApplicationContext()).stop();
				}
				// start is called after every status change here, whether the video was paused or
				// resumed.
				DownloadManager.getInstance(activity.getApplicationContext()).start();
			}
		}
	}
}
