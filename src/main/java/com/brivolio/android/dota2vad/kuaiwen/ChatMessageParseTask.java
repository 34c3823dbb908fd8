package com.brivolio.android.dota2vad.kuaiwen;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads a push message's extras ({"mid": conversation, "nick_name": expert}) and fetches the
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
			JSONObject json = new JSONObject(extras);
			service.nickName = json.optString("nick_name", "");
			service.pollAnswer(json.optString("mid", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
