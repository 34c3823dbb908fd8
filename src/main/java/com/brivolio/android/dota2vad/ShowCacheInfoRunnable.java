/*
 * Shows play_cache_info; BufferingMonitor posts it once per stall, guarded by cacheInfoShown.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class ShowCacheInfoRunnable implements Runnable {
	final BufferingMonitor monitor;

	ShowCacheInfoRunnable(BufferingMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		// This runs on the handler's thread.
		this.monitor.activity.findViewById(R.id.play_cache_info).setVisibility(View.VISIBLE);
	}
}
