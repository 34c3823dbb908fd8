/*
 * Acts only on JPush ACTION_MESSAGE_RECEIVED broadcasts and ignores all other actions. Each
 * matching broadcast starts ChatDotaService with the push's EXTRA_EXTRA string under "extras".
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands a push message's extras to the chat service.
 */
public class ChatPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Intent service = new Intent(context, ChatDotaService.class);
			service.putExtra("extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
			// If the service is already running, startService delivers another start request to it
			// rather than creating a second instance.
			context.startService(service);
		}
	}
}
