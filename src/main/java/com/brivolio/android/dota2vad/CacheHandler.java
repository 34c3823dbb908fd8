/*
 * Routes messages by their what code to a CacheActivity reached through a weak reference, and
 * drops any message that arrives after the activity has been collected. Codes 0, 2, 3 and 4 update
 * the in-progress adapter's progress, row status, speed text and active video, and code 1 switches
 * to the first tab; the code 3 speed text is posted each second by SpeedMonitorThread.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Map;

class CacheHandler extends Handler {
	
	/**
	 * Held weakly so that queued messages do not keep the activity reachable.
	 */
	private WeakReference activityRef = null;
  
	public CacheHandler(CacheActivity activity){
		this.activityRef = new WeakReference(activity);
	}
	
	public void handleMessage(Message msg) {
		CacheActivity activity = (CacheActivity)activityRef.get();
		if (activity == null) {
			return;
		}
    	switch(msg.what){
	    	// arg1 carries the bytes received so far and arg2 the video id;
	    	// CachingAdapter.updateProgress ignores it unless arg2 matches the selected row's vid.
	    	case 0:
	    		//更新下载进度
	    		if(CacheActivity.cachingList != null && CacheActivity.cachingList.size() > 0){
	    			activity.cachingAdapter.updateProgress(msg.arg1, msg.arg2);
	    		}
	    		break;
	    	case 1:
	    		//切换到已缓存列表
	    		activity.switchTab(0, false);
	    		break;
	    	case 2:
	    		//更新下载状态
	    		if(CacheActivity.cachingList != null && CacheActivity.cachingList.size() > 0 && activity.cachingAdapter != null){
	    			int counter = CacheActivity.cachingList.size();
	    			for(int i=0; i<counter; i++){
	    				// Every row whose vid equals arg1 receives arg2 as its status, because the
	    				// loop does not stop at the first match.
	    				if(msg.arg1 == (Integer)((Map)CacheActivity.cachingList.get(i)).get("vid") ){
	    					activity.cachingAdapter.updateStatus(i,msg.arg2);
	    				}
	    			}
	    		}
	    		break;
	    	case 3:
	    		//更新下载速度
	    		if(activity.cachingAdapter != null){
	    			activity.cachingAdapter.updateRate(msg.obj.toString());
	    		}
	    		break;
	    	case 4:
	    		if(activity.cachingAdapter != null){
	    			activity.cachingAdapter.selectVid((Integer)msg.obj);
	    			activity.startSpeedMonitor();
	    		}
	    		break;
    	}
	}
}
