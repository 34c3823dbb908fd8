/* Stand-in for SQLCipher's AbstractCursor under the obfuscated names net.sqlcipher.c calls (c = update lock, e = position, a(col) = isFieldUpdated, b(col) = getUpdatedField, d() = checkPosition, a() = the window); this stand-in keeps no in-memory updates. Not the vendor's code. */
package net.sqlcipher;

import android.database.AbstractCursor;

public abstract class a_2 extends AbstractCursor {
	/** Lock over the values changed in memory. */
	protected final Object c = new Object();
	/** The current row. */
	protected int e = -1;

	public abstract CursorWindow a();

	/** Whether column has a value changed in memory: never here. */
	protected boolean a(int column) {
		return false;
	}

	/** The value changed in memory for column. */
	protected Object b(int column) {
		return null;
	}

	protected void d() {
		checkPosition();
	}

	@Override
	public boolean onMove(int oldPosition, int newPosition) {
		e = newPosition;
		return true;
	}
}
