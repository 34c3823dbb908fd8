/* Stand-in for SQLCipher's SQLiteDatabase under the obfuscated names the code calls (a = loadLibs, b = execSQL, a(sql, String[]) = rawQuery, a(sql, Object[]) = execSQL with arguments), over android.database.sqlite; nothing is encrypted. Not the vendor's code. */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {
	final android.database.sqlite.SQLiteDatabase db;

	SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	/** loadLibs: the platform's SQLite needs no native library of its own. */
	public static void a(Context context) {
	}

	/** execSQL */
	public void b(String sql) {
		db.execSQL(sql);
	}

	/** rawQuery */
	public Cursor a(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	/** execSQL with arguments */
	public void a(String sql, Object[] bindArgs) {
		if (bindArgs == null) {
			db.execSQL(sql);
		} else {
			db.execSQL(sql, bindArgs);
		}
	}
}
