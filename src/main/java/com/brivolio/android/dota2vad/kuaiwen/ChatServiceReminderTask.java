/*
 * Reschedules itself on service.handler, so a single first post keeps it repeating every 60 s.
 * Each run compares AppConfig.questionTime with the robot's answer flag before posting itself
 * again.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import com.brivolio.android.dota2vad.utils.AppConfig;

/**
 * Every minute: when the robot's answer is still pending long after the question was sent,
 * shows the service's one-time reminders (after 5 and after 10 minutes).
 */
class ChatServiceReminderTask implements Runnable {
	final ChatDotaService service;

	ChatServiceReminderTask(ChatDotaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		long waited = System.currentTimeMillis() - AppConfig.questionTime;
		// A missing flag defaults to true, which counts as answered. A questionTime of 0 or less
		// means nothing is pending.
		if (AppConfig.questionTime > 0 && !service.prefs.getBoolean("isgetAnswer_", true)) {
			// For example, 7 minutes (420000 ms) passes only the 5-minute check and calls
			// updateAskStatus(1), while 12 minutes calls updateAskStatus(2).
			if (waited > 10 * 60 * 1000) {
				service.updateAskStatus(2);
			} else if (waited > 5 * 60 * 1000) {
				service.updateAskStatus(1);
			}
		}
		service.handler.postDelayed(this, 60 * 1000);
	}
}
