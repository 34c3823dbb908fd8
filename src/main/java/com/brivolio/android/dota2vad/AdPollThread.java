/*
 * Once a second until stopped is set, sends message 7 to the activity's uiHandler while the video
 * view is idle, the ad isn't closeable and canPlay holds; playback clears adCloseable.
 */
package com.brivolio.android.dota2vad;

import android.util.Log;

/**
 * @Description: 广告轮询线程
 */

class AdPollThread extends Thread {
	final PlayActivity activity;
	/**
	 * Set from outside to end the loop; volatile so the next check sees it.
	 */
	volatile boolean stopped = false;

	AdPollThread(PlayActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		while (!stopped) {
			Log.e("adthread", "alive");
			if (activity.videoView != null && !activity.videoView.isPlaying()
					&& !activity.adCloseable && activity.canPlay) {
				activity.uiHandler.sendEmptyMessage(7);
			} else if (activity.videoView != null
					&& activity.videoView.isPlaying()) {
				activity.adCloseable = false;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
