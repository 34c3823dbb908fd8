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

				// lastPlayPosition holds the position from the last tick, and stalledTicks counts
				// the ticks where it did not change.
				if (activity.lastPlayPosition == activity.videoView
						.getCurrentPosition()) {
					activity.stalledTicks += 1;
					// After two stalled ticks (about 1 s), the cache info is shown once, guarded
					// by cacheInfoShown.
					if ((activity.stalledTicks > 1) && (!activity.cacheInfoShown)) {
						activity.cacheInfoShown = true;
						activity.handler.post(new ShowCacheInfoRunnable(this));
					}

					// At counts 4 and 8 (about 2 s and 4 s), a toast appears if there is no
					// network. Later counts show nothing.
					if (((activity.stalledTicks == 4)
							|| (activity.stalledTicks == 8))
							&& AppUtils.getNetworkType(activity) == 0) {
						activity.handler.post(new NoNetworkToastRunnable(this));
					}
				} else {
					// Movement resets the counter and hides the cache info if it was shown.
					activity.lastPlayPosition = activity.videoView
							.getCurrentPosition();
					activity.stalledTicks = 0;
					if (activity.cacheInfoShown) {
						activity.cacheInfoShown = false;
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
