/*
 * Restarts the download manager whenever a broadcast arrives, provided getInstance returns a
 * manager for the received context.
 */
package com.brivolio.android.dota2vad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		DownloadManager manager = 
				DownloadManager.getInstance(context);
		if (manager != null) {
			DownloadManager.getInstance(
					context.getApplicationContext()).restart();
		}
	}
}
