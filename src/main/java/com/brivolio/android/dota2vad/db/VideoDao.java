/*
 * Reads the chat_video rows of one message id in the order ChatNoteDao inserted them, mapping name
 * and addr into Video objects. A message with no videos gives an empty list, and findVideos is an
 * alias that returns the same result.
 */
package com.brivolio.android.dota2vad.db;

import android.content.Context;
import android.database.Cursor;

import com.brivolio.android.dota2vad.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos stored with each chat message (ChatNoteDao writes them).
 */
public class VideoDao {
	private final ChatDbHelper helper;

	public VideoDao(Context context) {
		helper = ChatDbHelper.get(context);
	}

	public List queryByMessageId(String messageId) {
		List list = new ArrayList();
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT name, addr FROM chat_video WHERE message_id = ? ORDER BY id", new String[] { messageId });
		try {
			while (c.moveToNext()) {
				Video item = new Video();
				item.setVideoName(c.getString(0));
				item.setVideoAddr(c.getString(1));
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}

	public List findVideos(String messageId) {
		return queryByMessageId(messageId);
	}
}
