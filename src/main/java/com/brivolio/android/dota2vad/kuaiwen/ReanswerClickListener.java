/*
 * Binds a chat row's position when it is built, and on click passes that position to reanswer on
 * the ChatAdapter's chatActivity.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/**
 * Asks the chat activity to re-answer the row whose position was fixed when the listener was built.
 */
class ReanswerClickListener implements View.OnClickListener {
	/**
	 * Captured once, and never looked up again on click.
	 */
	private final int position;
	final ChatAdapter host;
	ReanswerClickListener(ChatAdapter host,int position) {
		super();
		this.host = host;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		host.chatActivity.reanswer(position);		
	}
	
}
