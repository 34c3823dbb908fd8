package com.brivolio.android.dota2vad;

/**
 * Runs the UI change only; 8 is View.GONE, so the cache info view also gives up its layout space.
 */
class CacheInfoHider implements Runnable {
    final BufferingMonitor monitor;

    CacheInfoHider(BufferingMonitor bufferingMonitor) {
        this.monitor = bufferingMonitor;
    }

    @Override
    public void run() {
        this.monitor.activity.findViewById(R.id.play_cache_info).setVisibility(8);
    }
}
