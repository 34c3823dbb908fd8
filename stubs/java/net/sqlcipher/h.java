/* Stand-in for SQLCipher's CursorWrapper under its obfuscated name, as net.sqlcipher.d extends it. Not the vendor's code. */
package net.sqlcipher;

import android.database.CursorWrapper;

public class h extends CursorWrapper implements e {
	public h(e cursor) {
		super(cursor);
	}
}
