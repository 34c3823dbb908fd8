/*
 * Turns broadcast extras into handler messages for MainActivity. A flag of "red" sends 0 and
 * "red_expert" sends 2, while a from of "chatactivity_receiver" sends 1 and
 * "expert_chatactivity_receiver" sends 3.
 */
package com.brivolio.android.dota2vad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageBroadcastReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MessageBroadcastReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void onReceive(Context context, Intent intent) {
		// The flag is stored even when absent. Both checks run independently, so one intent can
		// send two messages.
		activity.messageFlag = intent.getStringExtra("flag");
		if ("red".equals(activity.messageFlag))
			activity.handler.sendEmptyMessage(0);
		if ("red_expert".equals(activity.messageFlag))
			activity.handler.sendEmptyMessage(2);
		String from = intent.getStringExtra("from");
		if ("chatactivity_receiver".equals(from))
			activity.handler.sendEmptyMessage(1);
		if ("expert_chatactivity_receiver".equals(from))
			activity.handler.sendEmptyMessage(3);
	}
}
