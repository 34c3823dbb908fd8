/*
 * Forwards as message 2 only the broadcasts whose "flag" extra is "red_expert", which makes the
 * handler reread the stored marks; other flags are ignored.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the chat service's "red_expert" broadcast (an expert answered) and marks that expert.
 */
class ExpertMessageReceiver extends BroadcastReceiver {
	final ExpertActivity activity;

	ExpertMessageReceiver(ExpertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("red_expert".equals(intent.getStringExtra("flag"))) {
			activity.uiHandler.sendEmptyMessage(2);
		}
	}
}
