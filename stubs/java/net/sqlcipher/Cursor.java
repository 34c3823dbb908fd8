/* Stand-in for SQLCipher's Cursor interface, as net.sqlcipher.CrossProcessCursorWrapper takes it. Not the vendor's code. */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
