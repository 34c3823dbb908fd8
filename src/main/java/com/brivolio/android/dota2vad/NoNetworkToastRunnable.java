/*
 * Shows the no_network string as a long toast; BufferingMonitor posts it during offline stalls.
 */
package com.brivolio.android.dota2vad;

import android.widget.Toast;

class NoNetworkToastRunnable implements Runnable {
	final BufferingMonitor monitor;

	NoNetworkToastRunnable(BufferingMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		Toast.makeText(this.monitor.activity,
				this.monitor.activity.getString(R.string.no_network),
				Toast.LENGTH_LONG).show();
	}
}
