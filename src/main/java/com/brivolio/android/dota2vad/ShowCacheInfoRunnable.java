package com.brivolio.android.dota2vad;

class ShowCacheInfoRunnable implements Runnable {
	final BufferingMonitor monitor;

	ShowCacheInfoRunnable(BufferingMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		// 0 is View.VISIBLE. This runs on the handler's thread.
		this.monitor.activity.findViewById(R.id.play_cache_info).setVisibility(0);
	}
}
