/*
 * Reads the chat_question rows of one message id in insertion order and maps name and qid into
 * Question objects. The raw List is empty when the message has none. The cursor is closed in
 * finally even if a row read fails.
 */
package com.brivolio.android.dota2vad.db;

import android.content.Context;
import android.database.Cursor;

import com.brivolio.android.dota2vad.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested questions stored with each chat message (ChatNoteDao writes them).
 */
public class QuestionDao {
	private final ChatDbHelper helper;

	public QuestionDao(Context context) {
		helper = ChatDbHelper.get(context);
	}

	public List findQuestions(String messageId) {
		List list = new ArrayList();
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT name, qid FROM chat_question WHERE message_id = ? ORDER BY id", new String[] { messageId });
		try {
			while (c.moveToNext()) {
				Question item = new Question();
				item.setName(c.getString(0));
				item.setQid(c.getString(1));
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
