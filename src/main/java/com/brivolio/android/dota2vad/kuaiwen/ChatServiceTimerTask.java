/*
 * Reschedules itself on service.handler every 30 s. On each run it collects the pending mids from
 * the shared preferences and starts one background thread for them, but only when at least one is
 * pending.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.text.TextUtils;

import com.brivolio.android.dota2vad.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every 30 s while the chat screen is not in front, polls (off the main thread) each conversation
 * whose answer is still pending (prefs isgetAnswer_<mid> false: "" is the robot, others experts).
 */
class ChatServiceTimerTask implements Runnable {
	final ChatDotaService service;

	ChatServiceTimerTask(ChatDotaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// When notes are stopped or no userID is stored, the scan is skipped, but the reschedule
		// below still runs.
		if (!AppConfig.isChatOpen && !service.prefs.getBoolean("isstopNote", false)
				&& !TextUtils.isEmpty(service.prefs.getString("userID", ""))) {
			List<String> mids = new ArrayList<String>();
			for (Map.Entry<String, ?> entry : service.prefs.getAll().entrySet()) {
				// Only a stored Boolean false counts. For example, the key isgetAnswer_42 set to
				// false adds "42", and the key isgetAnswer_ on its own adds "".
				if (entry.getKey().startsWith("isgetAnswer_") && Boolean.FALSE.equals(entry.getValue())) {
					mids.add(entry.getKey().substring("isgetAnswer_".length()));
				}
			}
			if (mids.size() > 0) {
				new Thread(new ChatServicePollRunnable(service, mids)).start();
			}
		}
		service.handler.postDelayed(this, 30 * 1000);
	}
}
