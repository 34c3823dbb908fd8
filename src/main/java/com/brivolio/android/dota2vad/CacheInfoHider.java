package com.brivolio.android.dota2vad;

import android.view.View;

/**
 * Runs the UI change only; the cache info view is set GONE, so it also gives up its layout space.
 */
class CacheInfoHider implements Runnable {
    final BufferingMonitor monitor;

    CacheInfoHider(BufferingMonitor bufferingMonitor) {
        this.monitor = bufferingMonitor;
    }

    @Override
    public void run() {
        this.monitor.activity.findViewById(R.id.play_cache_info).setVisibility(View.GONE);
    }
}
