/* Stand-in for SQLCipher's SQLiteOpenHelper under the obfuscated method names the code calls (a(db) = onCreate, a(db, old, new) = onUpgrade, e = getWritableDatabase, d = getReadableDatabase, both taking the passphrase, which is accepted and unused), over android.database.sqlite. Not the vendor's code. */
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public abstract class SQLiteOpenHelper {
	private final PlatformOpenHelper helper;

	public SQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
		helper = new PlatformOpenHelper(this, context, name, factory, version);
	}

	/** onCreate */
	public abstract void a(SQLiteDatabase db);

	/** onUpgrade */
	public abstract void a(SQLiteDatabase db, int oldVersion, int newVersion);

	/** getWritableDatabase(passphrase) */
	public synchronized SQLiteDatabase e(String passphrase) {
		return new SQLiteDatabase(helper.getWritableDatabase());
	}

	/** getReadableDatabase(passphrase) */
	public synchronized SQLiteDatabase d(String passphrase) {
		return new SQLiteDatabase(helper.getReadableDatabase());
	}

	public synchronized void close() {
		helper.close();
	}
}
