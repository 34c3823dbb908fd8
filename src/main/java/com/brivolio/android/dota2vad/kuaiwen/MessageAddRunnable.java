/*
 * Wraps a single append to a chat's message list as a Runnable, so the change can be posted to the
 * thread that owns the list.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.List;

import com.brivolio.android.dota2vad.model.ChatMessage;

class MessageAddRunnable implements Runnable
{
	final List messages;
	final ChatMessage message;
	MessageAddRunnable(List messages, ChatMessage message)
	{
		this.messages = messages;
		this.message = message;
	}

	public void run()
	{
		// A chat list's adapter reads its messages, so they change on the UI thread only.
		messages.add(message);
	}
}
