/* Stand-in for SQLCipher's StaleDataException, as net.sqlcipher.AbstractWindowedCursor throws it. Not the vendor's code. */
package net.sqlcipher;

public class StaleDataException extends android.database.StaleDataException {
	public StaleDataException(String message) {
		super(message);
	}
}
