/*
 * Shows a long empty-content toast and hides the progress view. LiveFetchTask posts it to the
 * activity's handler, so it runs on that handler's thread.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.Toast;

/**
 * Posted when error_code is non-zero.
 */
class LiveEmptyNotifier implements Runnable {
	final LiveFetchTask parent;

	LiveEmptyNotifier(LiveFetchTask tsk) {
		parent = tsk;
	}

	public void run() {
		Toast.makeText(parent.activity, "暂无内容", Toast.LENGTH_LONG).show();
		parent.activity.findViewById(R.id.progress).setVisibility(View.GONE);
	}
}
