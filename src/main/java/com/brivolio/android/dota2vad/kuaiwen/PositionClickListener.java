package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/**
 * Sends a click to the chat activity, using the row position fixed when the listener was built.
 */
class PositionClickListener implements View.OnClickListener {
	private final int position;
	final ChatAdapter host;
	PositionClickListener(ChatAdapter host,int position) {
		super();
		this.host = host;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		host.chatActivity.reanswer(position);		
	}
	
}
