/*
 * Hides the live screen's preview info and image; PlaybackStartWatcher posts it once position
 * leaves zero.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class HidePreviewRunnable implements Runnable {
	final PlaybackStartWatcher watcher;

	HidePreviewRunnable(PlaybackStartWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void run() {
		this.watcher.activity.findViewById(R.id.play_pre_info).setVisibility(View.GONE);
		this.watcher.activity.findViewById(R.id.play_pre_img).setVisibility(View.GONE);
	}
}
