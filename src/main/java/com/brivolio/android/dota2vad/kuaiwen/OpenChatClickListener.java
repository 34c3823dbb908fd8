/*
 * Serves both buttons of the opening screen. A null target finishes the activity, and any other
 * class is started as a new screen over it.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;

/** The opening screen's buttons: into the chat (it closes), or to the promotion. */
class OpenChatClickListener implements View.OnClickListener {
	final OpenChatActivity activity;
	/**
	 * A null value stands for closing the screen.
	 */
	private final Class<?> target;

	OpenChatClickListener(OpenChatActivity activity, Class<?> target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		if (target == null) {
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity, target));
		}
	}
}
