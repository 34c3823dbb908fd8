/* Part of the SQLCipher stand-in: the platform open helper behind SQLiteOpenHelper, which hands create and upgrade to its owner. Not the vendor's code. */
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

class PlatformOpenHelper extends android.database.sqlite.SQLiteOpenHelper {
	final SQLiteOpenHelper owner;

	PlatformOpenHelper(SQLiteOpenHelper owner, Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.owner = owner;
	}

	@Override
	public void onCreate(android.database.sqlite.SQLiteDatabase db) {
		owner.onCreate(new SQLiteDatabase(db));
	}

	@Override
	public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
		owner.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
	}
}
