/*
 * Fetches a player summary from the Steam Web API and sends the response text, unchecked, to
 * MyRecord's handler as message 1.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

class SteamProfileFetcher implements Runnable {
	final MyRecord record;

	SteamProfileFetcher(MyRecord myRecord) {
		record = myRecord;
	}

	public void run() {
		String s = AppUtils
				.fetchUrl("http://api.steampowered.com/ISteamUser/GetPlayerSummaries/v0002/?key=YOUR_STEAM_API_KEY&steamids=76561190000000001");
		// Message.obtain reuses a pooled message.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = s;
		record.handler.sendMessage(message);
	}
}
