/*
 * Calls ChatDotaService.pollAnswer once for each mid, in list order, on whatever thread runs it.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.List;

/** The chat service's poll for the pending conversations, off the main thread. */
class ChatServicePollRunnable implements Runnable {
	final ChatDotaService service;
	private final List<String> mids;

	ChatServicePollRunnable(ChatDotaService service, List<String> mids) {
		this.service = service;
		this.mids = mids;
	}

	@Override
	public void run() {
		for (String mid : mids) {
			// An exception from one poll ends the loop, so the remaining mids are not polled in
			// that round.
			service.pollAnswer(mid);
		}
	}
}
