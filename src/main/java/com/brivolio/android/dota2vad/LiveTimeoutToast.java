/*
 * Shows the network_timeout string as a long toast. LiveFetchTask posts it for any exception
 * during a fetch, not only for timeouts.
 */
package com.brivolio.android.dota2vad;

import android.widget.Toast;

class LiveTimeoutToast implements Runnable {
	final LiveFetchTask parent;

	LiveTimeoutToast(LiveFetchTask tsk) {
		parent = tsk;
	}

	public void run() {
		Toast.makeText(parent.activity,
				parent.activity.getString(R.string.network_timeout),
				Toast.LENGTH_LONG).show();
	}
}
