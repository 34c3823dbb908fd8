/*
 * Finishes the chat activity on tap; onDestroy then clears AppConfig.expertChat and the retry
 * flag.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/** Closes the expert chat. */
class ExpertChatBackListener implements View.OnClickListener {
	final ExpertChatActivity activity;

	ExpertChatBackListener(ExpertChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
