/*
 * Keeps one helper per application context. get returns the cached instance unless it was built
 * for a different context, in which case it builds a new one on chat.db. onCreate makes four
 * tables with autoincrement ids, and the three child tables point at chat_note through message_id
 * stored as text.
 */
package com.brivolio.android.dota2vad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat's one database: messages, and the videos, links and suggested questions of each
 * message by its id. One helper for the app, shared by the screens' and the service's threads.
 */
class ChatDbHelper extends SQLiteOpenHelper {
	private static ChatDbHelper instance;
	/**
	 * Kept only so get can compare it with the context it is given.
	 */
	private final Context context;

	private ChatDbHelper(Context context) {
		super(context, "chat.db", null, 1);
		this.context = context;
	}

	static synchronized ChatDbHelper get(Context context) {
		Context app = context.getApplicationContext();
		// Compared by identity. Calls made with the same application context object keep the one
		// instance.
		if (instance == null || instance.context != app) {
			instance = new ChatDbHelper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE chat_note (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, content TEXT,"
				+ " answer_img TEXT, portrait TEXT, nick_name TEXT, a_uid TEXT, q_uid TEXT, send_time TEXT,"
				+ " flag TEXT, answer TEXT, send_status TEXT)");
		db.execSQL("CREATE TABLE chat_video (id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT, name TEXT, addr TEXT)");
		db.execSQL("CREATE TABLE chat_link (id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT, name TEXT, url TEXT)");
		db.execSQL("CREATE TABLE chat_question (id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT, name TEXT, qid TEXT)");
	}

	/**
	 * Empty, so raising the version number alone changes no tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
