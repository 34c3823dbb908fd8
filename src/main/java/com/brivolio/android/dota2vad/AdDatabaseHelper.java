/*
 * Keeps a count of download records per ad and date in a SQLite table, so callers can limit how
 * often one ad is recorded on one day. getInstance creates one shared helper. insertAd and
 * isUnderLimit both use that shared instance rather than this, so getInstance must have run before
 * either is called.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdDatabaseHelper extends SQLiteOpenHelper{
	private static AdDatabaseHelper instance = null;

	public AdDatabaseHelper(Context context) {
		super(context, "ad.db", null, 1);
	}

	public synchronized static AdDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AdDatabaseHelper(context);
		}
		return instance;
	}

	// 插入一条下载记录
	public void insertAd(String adId, String date) {
		SQLiteDatabase db = instance.getReadableDatabase();
		db.execSQL("insert into ad_manager (adid,addate) values(?,?)",
				new Object[] { adId, date });
	}

	// 查询一条下载记录
	public boolean isUnderLimit(String adId, String date) {
		SQLiteDatabase db = instance.getReadableDatabase();
		Cursor adCursor = db.rawQuery("select id from ad_manager where adid=? and addate=?", new String[]{adId, date});
		int count = adCursor.getCount();
		adCursor.close();
		// Two or more matching rows mean the limit is reached: zero or one row gives true, two
		// rows give false.
		return count<2;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists ad_manager (id integer primary key autoincrement, adid text , addate text)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every stored record and rebuilds the empty table.
		String sql = "drop table if exists ad_manager";
		db.execSQL(sql);
		onCreate(db);
	}

}
