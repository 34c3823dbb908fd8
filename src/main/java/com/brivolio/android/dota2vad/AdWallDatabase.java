/*
 * Keeps a SQLCipher-encrypted table of ad records keyed by package name, served by one
 * process-wide helper from getInstance. Every query and write goes through the static instance
 * opened with the passphrase field, so getInstance must run, loading the native libraries first,
 * before any lookup. Records are added by insertRecord with status left at its default 0, later
 * changed by updateStatus, and read back by package.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

public class AdWallDatabase extends net.sqlcipher.database.SQLiteOpenHelper {

	private static AdWallDatabase instance;
	private String passphrase = "DB_PASSPHRASE_PLACEHOLDER";

	public AdWallDatabase(Context context) {
		super(context, "adwall.db", null, 1);
	}

	/**
	 * The SQLCipher libraries must be loaded before the first helper is built, or no encrypted
	 * database can be opened.
	 */
	public synchronized static AdWallDatabase getInstance(Context context) {
		if (instance == null) {
			SQLiteDatabase.loadLibs(context);
			instance = new AdWallDatabase(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE if not exists adwall (id integer primary key autoincrement, adid text , pkg_name text, down_date text, status int default 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A schema version change drops every stored record rather than migrating it.
		db.execSQL("drop table if exists adwall");
		onCreate(db);
	}

	public String getAdIdByPackage(String pkgName) {
		String result = null;
		Cursor cursor = instance.getWritableDatabase(passphrase).rawQuery("select adid from adwall where pkg_name=? ", new String[] { pkgName });
		// When several rows share a package, only the first one is read.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = cursor.getString(0);
			cursor.close();
		} else {
			cursor.close();
			return null;
		}
		return result;
	}

	public int getStatus(String pkgName) {
		int result = 0;
		Cursor cursor = instance.getWritableDatabase(passphrase).rawQuery("select status from adwall where pkg_name=? ", new String[] { pkgName });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			result = cursor.getInt(0);
			cursor.close();
		} else {
			cursor.close();
			// A missing package reads as 0, the same value as the column default.
			return 0;
		}
		return result;
	}

	public boolean hasPackage(String pkgName) {
		boolean result = true;
		Cursor cursor = instance.getWritableDatabase(passphrase).rawQuery("select id from adwall where pkg_name=? ", new String[] { pkgName });
		if (cursor.getCount() > 0) {
			cursor.close();
		} else {
			cursor.close();
			return false;
		}
		return result;
	}

	public void insertRecord(String adId, String pkgName, String downDate) {
		instance.getWritableDatabase(passphrase).execSQL("insert into adwall (adid,pkg_name,down_date) values(?,?,?)", new Object[] { adId, pkgName, downDate });
	}
	
	public void updateStatus(String pkgName, int status) {
		instance.getReadableDatabase(passphrase).execSQL("update adwall set status=? where pkg_name=?", new String[] { new StringBuilder().append(status).toString(), pkgName });
	}

}
