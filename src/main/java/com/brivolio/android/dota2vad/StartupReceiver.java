/*
 * Starts NoticeService for any broadcast it receives, without checking the intent's action.
 */
package com.brivolio.android.dota2vad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, NoticeService.class);

		context.startService(i);
	}

}
