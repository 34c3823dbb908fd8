/* Stand-in for SQLCipher's StaleDataException under its obfuscated name, as net.sqlcipher.c throws it. Not the vendor's code. */
package net.sqlcipher;

import android.database.StaleDataException;

public class k extends StaleDataException {
	public k(String message) {
		super(message);
	}
}
