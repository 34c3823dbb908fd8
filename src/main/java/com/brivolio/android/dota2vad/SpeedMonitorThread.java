/*
 * Measures download speed for the caching screen on its own thread by reading the device's total
 * received bytes around a one-second sleep and posting the difference in KB/s to
 * CacheActivity.uiHandler. stopMonitor clears the running flag, so the loop ends after its current
 * pass.
 */
package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Message;

/**
 * Posts the download speed to uiHandler once a second as what=3 text.
 */
class SpeedMonitorThread extends Thread {
	
	private boolean running;
	final CacheActivity activity;
	
	SpeedMonitorThread(CacheActivity activity){
		this.activity = activity;
	}
	
	public void stopMonitor(){
		running = false;
	}
	
	@SuppressLint("NewApi") 
	public void run(){
		
		// A network type of 0 or less, or an API level below 8, ends the thread at once, before
		// running is set.
		if(AppUtils.getNetworkType(activity)<=0||Build.VERSION.SDK_INT < 8){
			//不支持此功能时不开启线程
			return;
		}
		running = true;
		
		// An unsupported counter reads as 0, so the posted speed then stays at 0KB/s.
		long lastTotalRxBytes = TrafficStats.getTotalRxBytes()==TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalRxBytes();
    	while(running){
    		// Each sample is taken before the sleep, so a post covers the gap since the previous
    		// sample and the first one is near 0KB/s; for example, 2,048,000 bytes between samples
    		// posts 2000KB/s.
    		long nowTotalRxBytes = TrafficStats.getTotalRxBytes()==TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalRxBytes();
    		
    		try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    		
    		if(CacheActivity.uiHandler!=null){
    			CacheActivity.uiHandler.sendMessage(Message.obtain(CacheActivity.uiHandler, 3,  Math.abs(nowTotalRxBytes-lastTotalRxBytes)/1024+"KB/s"));
    		}
    		lastTotalRxBytes = nowTotalRxBytes;
    	}
	}
}
