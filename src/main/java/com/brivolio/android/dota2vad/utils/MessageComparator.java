/*
 * A stateless comparator; it parses each id on every comparison.
 */
package com.brivolio.android.dota2vad.utils;

import com.brivolio.android.dota2vad.model.ChatMessage;

import java.util.Comparator;

/**
 * Orders chat messages oldest first by their stored id (the send time has no year).
 */
public class MessageComparator implements Comparator<ChatMessage> {

	@Override
	public int compare(ChatMessage a, ChatMessage b) {
		return Long.compare(id(a), id(b));
	}

	private static long id(ChatMessage message) {
		try {
			return Long.parseLong(message.getId());
		} catch (NumberFormatException e) {
			// Non-numeric or null ids become Long.MAX_VALUE, so "12" sorts before "x", and two
			// such ids compare as equal.
			return Long.MAX_VALUE;
		}
	}
}
