package com.brivolio.android.dota2vad;

class HidePreviewRunnable implements Runnable {
	final PlaybackStartWatcher watcher;

	HidePreviewRunnable(PlaybackStartWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void run() {
		// Runs on the handler's thread and sets both preview views to GONE.
		this.watcher.activity.findViewById(R.id.play_pre_info).setVisibility(8);
		this.watcher.activity.findViewById(R.id.play_pre_img).setVisibility(8);
	}
}
