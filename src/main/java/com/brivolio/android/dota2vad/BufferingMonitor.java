package com.brivolio.android.dota2vad;

// 播放位置停滞时显示缓冲提示
class BufferingMonitor implements Runnable {
	final PlayLiveActivity activity;

	BufferingMonitor(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		try {
			// Runs only while playing, sampling every 500 ms. Any exception ends the monitor.
			while (activity.videoView != null
					&& activity.videoView.isPlaying()) {

				// lastOrientation holds the position from the last tick, and playerState counts
				// the ticks where it did not change.
				if (activity.lastOrientation == activity.videoView
						.getCurrentPosition()) {
					activity.playerState += 1;
					// After two stalled ticks (about 1 s), the cache info is shown once, guarded
					// by isPaused.
					if ((activity.playerState > 1) && (!activity.isPaused)) {
						activity.isPaused = true;
						activity.handler.post(new ShowCacheInfoRunnable(this));
					}

					// At counts 4 and 8 (about 2 s and 4 s), a toast appears if there is no
					// network. Later counts show nothing.
					if (((activity.playerState == 4)
							|| (activity.playerState == 8))
							&& AppUtils.getNetworkType(activity) == 0) {
						activity.handler.post(new NoNetworkToastRunnable(this));
					}
				} else {
					// Movement resets the counter and hides the cache info if it was shown.
					activity.lastOrientation = activity.videoView
							.getCurrentPosition();
					activity.playerState = 0;
					if (activity.isPaused) {
						activity.isPaused = false;
						activity.handler.post(new CacheInfoHider(this));
					}
				}
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
