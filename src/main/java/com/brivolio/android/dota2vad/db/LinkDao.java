/*
 * Reads the chat_link rows of one message id in id order, which is the order ChatNoteDao inserted
 * them. Each row is mapped to a Link with its name and URL. A message with no links gives an empty
 * list, not null, and findLinks is an alias.
 */
package com.brivolio.android.dota2vad.db;

import android.content.Context;
import android.database.Cursor;

import com.brivolio.android.dota2vad.model.Link;

import java.util.ArrayList;
import java.util.List;

/**
 * The links stored with each chat message (ChatNoteDao writes them).
 */
public class LinkDao {
	private final ChatDbHelper helper;

	public LinkDao(Context context) {
		helper = ChatDbHelper.get(context);
	}

	public List queryByMessageId(String messageId) {
		List list = new ArrayList();
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT name, url FROM chat_link WHERE message_id = ? ORDER BY id", new String[] { messageId });
		try {
			while (c.moveToNext()) {
				Link item = new Link();
				item.setLinkName(c.getString(0));
				item.setUrl(c.getString(1));
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}

	public List findLinks(String messageId) {
		return queryByMessageId(messageId);
	}
}
