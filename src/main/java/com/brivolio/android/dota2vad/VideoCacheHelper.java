package com.brivolio.android.dota2vad;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The video cache database: cached videos (status 1 done, 2 paused, 3 queued, 4 downloading), the
 * per-thread progress of mp4 downloads, and the season list cache by page. CacheActivity and the
 * player use it too.
 */
public class VideoCacheHelper extends SQLiteOpenHelper {
	private static VideoCacheHelper instance = null;

	public VideoCacheHelper(Context context) {
		super(context, "video_cache.db", null, 1);
	}

	public synchronized static VideoCacheHelper getInstance(Context context) {
		if (instance == null) {
			instance = new VideoCacheHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE if not exists video_cache (vid integer primary key, title text, addr text, sid integer, season_name text, fsize integer, csize integer default 0, status integer, type integer)");
		db.execSQL("CREATE TABLE if not exists down_log (vid integer, thread_id integer, down_length integer)");
		db.execSQL("CREATE TABLE if not exists season_cache (page integer, id integer, name text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists video_cache");
		db.execSQL("drop table if exists down_log");
		db.execSQL("drop table if exists season_cache");
		onCreate(db);
	}

	// 缓存状态，不在库中时为0
	public synchronized int getVideoStatus(int vid) {
		Cursor c = getReadableDatabase().rawQuery("select status from video_cache where vid=?",
				new String[] { String.valueOf(vid) });
		int status = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return status;
	}

	// 缓存文件类型：1为m3u8，2为mp4
	public synchronized int getVideoType(int vid) {
		Cursor c = getReadableDatabase().rawQuery("select type from video_cache where vid=?",
				new String[] { String.valueOf(vid) });
		int type = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return type;
	}

	public int getDownloadState(int vid) {
		return getVideoStatus(vid);
	}

	public synchronized void insertVideo(int vid, String title, String url, int sid,
			String seasonName, int fsize, int status, int type) {
		getWritableDatabase().execSQL(
				"insert or replace into video_cache (vid,title,addr,sid,season_name,fsize,csize,status,type) values(?,?,?,?,?,?,0,?,?)",
				new Object[] { vid, title, url, sid, seasonName, fsize, status, type });
	}

	public synchronized void updateStatus(int vid, int status) {
		getWritableDatabase().execSQL("update video_cache set status=? where vid=?",
				new Object[] { status, vid });
	}

	public synchronized void updateCacheSize(int vid, int csize) {
		getWritableDatabase().execSQL("update video_cache set csize=? where vid=?",
				new Object[] { csize, vid });
	}

	public synchronized void updateFileSize(int vid, int fsize) {
		getWritableDatabase().execSQL("update video_cache set fsize=? where vid=?",
				new Object[] { fsize, vid });
	}

	public synchronized void deleteVideo(Integer vid) {
		getWritableDatabase().execSQL("delete from video_cache where vid=?", new Object[] { vid });
	}

	// 查询缓存视频，where以空格开头，如" where status=1"
	public synchronized ArrayList queryVideos(String where) {
		ArrayList list = new ArrayList();
		Cursor c = getReadableDatabase().rawQuery(
				"select vid,title,addr,sid,season_name,fsize,csize,status,type from video_cache" + where, null);
		while (c.moveToNext()) {
			Map v = new HashMap();
			v.put("vid", c.getInt(0));
			v.put("title", c.getString(1));
			v.put("addr", c.getString(2));
			v.put("sid", c.getInt(3));
			v.put("season_name", c.getString(4));
			v.put("fsize", c.getInt(5));
			v.put("csize", c.getInt(6));
			v.put("status", c.getInt(7));
			v.put("type", c.getInt(8));
			list.add(v);
		}
		c.close();
		return list;
	}

	// 下一个要下载的视频：正在下载的优先，然后是等待中的
	public synchronized Map nextVideo() {
		ArrayList list = queryVideos(" where status>2 order by status desc, rowid limit 1");
		return list.size() > 0 ? (Map) list.get(0) : null;
	}

	// mp4各线程的下载进度，线程号1..10
	public synchronized Map<Integer, Integer> getDownLog(int vid) {
		Map<Integer, Integer> log = new HashMap<Integer, Integer>();
		Cursor c = getReadableDatabase().rawQuery("select thread_id,down_length from down_log where vid=?",
				new String[] { String.valueOf(vid) });
		while (c.moveToNext()) {
			log.put(c.getInt(0), c.getInt(1));
		}
		c.close();
		return log;
	}

	public synchronized void insertDownLog(int vid, Map<Integer, Integer> threadProgress) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("delete from down_log where vid=?", new Object[] { vid });
			for (Map.Entry<Integer, Integer> e : threadProgress.entrySet()) {
				db.execSQL("insert into down_log (vid,thread_id,down_length) values(?,?,?)",
						new Object[] { vid, e.getKey(), e.getValue() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void updateDownLength(int vid, Map<Integer, Integer> threadProgress) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (Map.Entry<Integer, Integer> e : threadProgress.entrySet()) {
				db.execSQL("update down_log set down_length=? where vid=? and thread_id=?",
						new Object[] { e.getValue(), vid, e.getKey() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void deleteDownLog(int vid) {
		getWritableDatabase().execSQL("delete from down_log where vid=?", new Object[] { vid });
	}

	// 赛季列表缓存，第一行为播放历史
	public synchronized ArrayList<Object[]> getSeasons(int page) {
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		rows.add(new Object[] { Integer.valueOf(-1), "最近播放历史" });
		Cursor c = getReadableDatabase().rawQuery("select id,name from season_cache where page=? order by rowid",
				new String[] { String.valueOf(page) });
		while (c.moveToNext()) {
			rows.add(new Object[] { Integer.valueOf(c.getInt(0)), c.getString(1) });
		}
		c.close();
		return rows;
	}

	public synchronized void saveCateSeasons(ArrayList<Object[]> rows, int page) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL("delete from season_cache where page=?", new Object[] { page });
			for (Object[] row : rows) {
				if (((Integer) row[0]).intValue() == -1) {
					continue;
				}
				db.execSQL("insert into season_cache (page,id,name) values(?,?,?)",
						new Object[] { page, row[0], row[1] });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
