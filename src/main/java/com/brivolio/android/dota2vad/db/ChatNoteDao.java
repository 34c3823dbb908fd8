/*
 * Reads and writes chat_note through the shared ChatDbHelper. An insert writes the message and all
 * its child rows in one transaction. Reads page through one conversation, selected by flag, newest
 * id first, and fill only the message columns. VideoDao, LinkDao and QuestionDao read the child
 * rows back by the message id as a string. Several methods are plain aliases for insertMessage,
 * updateSendStatus and queryPage.
 */
package com.brivolio.android.dota2vad.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Question;
import com.brivolio.android.dota2vad.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages. Inserting a message also stores its videos, links and suggested questions
 * under its new id.
 */
public class ChatNoteDao {
	private final ChatDbHelper helper;

	public ChatNoteDao(Context context) {
		helper = ChatDbHelper.get(context);
	}

	public long insertMessage(ChatMessage msg) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("type", msg.getType());
			values.put("content", msg.getContent());
			values.put("answer_img", msg.getAnswerImg());
			values.put("portrait", msg.getPortrait());
			values.put("nick_name", msg.getNickName());
			values.put("a_uid", msg.getAUid());
			values.put("q_uid", msg.getQUid());
			values.put("send_time", msg.getSendTime());
			// A null flag is stored as the empty string. queryPage also searches for the empty
			// string when given null, so flagless messages stay findable.
			values.put("flag", msg.getFlag() == null ? "" : msg.getFlag());
			values.put("answer", msg.getAnswer());
			values.put("send_status", msg.getSendStatus());
			// The new row id is written into message_id as a string, matching the TEXT column and
			// the String id the readers query by.
			long id = db.insert("chat_note", null, values);
			// Each list is iterated directly, so a null list throws, and the finally rolls back
			// the message together with every child already inserted.
			for (Object o : msg.getVideos()) {
				Video video = (Video) o;
				ContentValues v = new ContentValues();
				v.put("message_id", String.valueOf(id));
				v.put("name", video.getVideoName());
				v.put("addr", video.getVideoAddr());
				db.insert("chat_video", null, v);
			}
			for (Object o : msg.getLinks()) {
				Link link = (Link) o;
				ContentValues v = new ContentValues();
				v.put("message_id", String.valueOf(id));
				v.put("name", link.getLinkName());
				v.put("url", link.getUrl());
				db.insert("chat_link", null, v);
			}
			for (Object o : msg.getQuestions()) {
				Question question = (Question) o;
				ContentValues v = new ContentValues();
				v.put("message_id", String.valueOf(id));
				v.put("name", question.getName());
				v.put("qid", question.getQid());
				db.insert("chat_question", null, v);
			}
			// The transaction commits only after every child insert. The return inside try still
			// runs endTransaction first.
			db.setTransactionSuccessful();
			return id;
		} finally {
			db.endTransaction();
		}
	}

	public Integer saveMessage(ChatMessage msg) {
		// The long row id is cast to int, which wraps only above 2147483647.
		return (int) insertMessage(msg);
	}

	public Integer insert(ChatMessage msg) {
		return (int) insertMessage(msg);
	}

	public void updateSendStatus(String id, String status) {
		ContentValues values = new ContentValues();
		values.put("send_status", status);
		// The id is matched as a string. An unknown id updates nothing and reports nothing.
		helper.getWritableDatabase().update("chat_note", values, "id = ?", new String[] { id });
	}

	public void updateStatus(String id, String status) {
		updateSendStatus(id, status);
	}

	/** One page of a conversation's messages, newest first. */
	public List<ChatMessage> queryPage(int offset, int limit, String flag) {
		List<ChatMessage> list = new ArrayList<ChatMessage>();
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT id, type, content, answer_img, portrait, nick_name, a_uid, q_uid, send_time, flag, answer, send_status"
						+ " FROM chat_note WHERE flag = ? ORDER BY id DESC LIMIT ? OFFSET ?",
				new String[] { flag == null ? "" : flag, String.valueOf(limit), String.valueOf(offset) });
		try {
			while (c.moveToNext()) {
				ChatMessage msg = new ChatMessage();
				// Only chat_note columns are read here. Videos, links and questions come from the
				// other DAOs by this id.
				msg.setId(c.getString(0));
				msg.setType(c.getString(1));
				msg.setContent(c.getString(2));
				msg.setAnswerImg(c.getString(3));
				msg.setPortrait(c.getString(4));
				msg.setNickName(c.getString(5));
				msg.setAUid(c.getString(6));
				msg.setQUid(c.getString(7));
				msg.setSendTime(c.getString(8));
				msg.setFlag(c.getString(9));
				msg.setAnswer(c.getString(10));
				msg.setSendStatus(c.getString(11));
				list.add(msg);
			}
		} finally {
			// Closed in finally, so the cursor is released even if a column read throws.
			c.close();
		}
		return list;
	}

	public List<ChatMessage> queryMessages(int offset, int limit, String flag) {
		return queryPage(offset, limit, flag);
	}
}
