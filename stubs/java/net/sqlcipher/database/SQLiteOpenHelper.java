/* Stand-in for SQLCipher's SQLiteOpenHelper, with the library's names for what the code calls (getWritableDatabase and getReadableDatabase take the passphrase, which is accepted and unused), over android.database.sqlite. Not the vendor's code. */
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public abstract class SQLiteOpenHelper {
	private final PlatformOpenHelper helper;

	public SQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
		helper = new PlatformOpenHelper(this, context, name, factory, version);
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public synchronized SQLiteDatabase getWritableDatabase(String passphrase) {
		// Each call wraps the database in a new object, so two calls give distinct objects;
		// SQLCipher returns its one cached database while it is open.
		return new SQLiteDatabase(helper.getWritableDatabase());
	}

	public synchronized SQLiteDatabase getReadableDatabase(String passphrase) {
		return new SQLiteDatabase(helper.getReadableDatabase());
	}

	public synchronized void close() {
		helper.close();
	}
}
