/* Stand-in for SQLCipher's CursorWrapper, as net.sqlcipher.CrossProcessCursorWrapper extends it. Not the vendor's code. */
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {
	public CursorWrapper(Cursor cursor) {
		super(cursor);
	}
}
