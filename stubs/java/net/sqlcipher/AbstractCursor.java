/* Stand-in for SQLCipher's AbstractCursor over the platform's, whose members of the same names net.sqlcipher.AbstractWindowedCursor uses (mPos, checkPosition, isFieldUpdated and getUpdatedField); this stand-in keeps no in-memory updates. Two names keep the obfuscated form the code calls: c, the lock over those updates (the library locks its mUpdatedRows), and a(), the window under SQLCipher's own type (the library's getWindow). Not the vendor's code. */
package net.sqlcipher;

public abstract class AbstractCursor extends android.database.AbstractCursor {
	/** Lock over the values changed in memory. */
	protected final Object c = new Object();

	public abstract CursorWindow a();
}
