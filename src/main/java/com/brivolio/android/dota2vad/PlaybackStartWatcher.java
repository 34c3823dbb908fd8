/*
 * Every 500 ms checks the video view until it reports a position other than zero, then sets
 * isPausedByUser so the loop ends, calls loadStream and posts HidePreviewRunnable to the handler.
 */
package com.brivolio.android.dota2vad;

// 监控播放开始
class PlaybackStartWatcher implements Runnable {
	final PlayLiveActivity activity;

	PlaybackStartWatcher(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		while (!activity.isPausedByUser) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (activity.videoView == null
					|| activity.videoView.getCurrentPosition() == 0) {
				continue;
			}
			activity.isPausedByUser = true;
			activity.loadStream();
			
			activity.handler.post(new HidePreviewRunnable(this));
		}
	}
}
