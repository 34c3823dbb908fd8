/*
 * Runs with the extras string the chat service received. Null or empty extras are skipped, and
 * otherwise the conversation's mid is passed to pollAnswer.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads a push message's extras ({"mid": the conversation, "" for the robot}) and fetches the
 * answer it announces.
 */
class ChatMessageParseTask implements Runnable {
	final ChatDotaService service;
	private final String extras;

	ChatMessageParseTask(ChatDotaService service, String extras) {
		this.service = service;
		this.extras = extras;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(extras)) {
			return;
		}
		try {
			// Malformed JSON, or any exception from pollAnswer, is caught below and only printed.
			// A missing "mid" key yields "".
			JSONObject json = new JSONObject(extras);
			service.pollAnswer(json.optString("mid", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
