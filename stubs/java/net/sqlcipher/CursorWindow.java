/* Stand-in for SQLCipher's CursorWindow: the platform window under SQLCipher's name, as net.sqlcipher.AbstractWindowedCursor uses it. Not the vendor's code. */
package net.sqlcipher;

public class CursorWindow extends android.database.CursorWindow {
	public CursorWindow(String name) {
		super(name);
	}
}
