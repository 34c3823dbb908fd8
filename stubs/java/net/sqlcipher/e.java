/* Stand-in for SQLCipher's Cursor interface under its obfuscated name, as net.sqlcipher.d takes it. Not the vendor's code. */
package net.sqlcipher;

public interface e extends android.database.Cursor {
}
