/* Stand-in for SQLCipher's SQLiteDatabase, with the library's names for what the code calls, over android.database.sqlite; nothing is encrypted. Not the vendor's code. */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {
	final android.database.sqlite.SQLiteDatabase db;

	SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	/** The platform's SQLite needs no native library of its own. */
	public static void loadLibs(Context context) {
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	public void execSQL(String sql, Object[] bindArgs) {
		// Null bindArgs runs the plain statement here; SQLCipher, like the platform, throws
		// IllegalArgumentException.
		if (bindArgs == null) {
			db.execSQL(sql);
		} else {
			db.execSQL(sql, bindArgs);
		}
	}
}
