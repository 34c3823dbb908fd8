/* Stand-in for SQLCipher's SQLiteProgram: only the binding calls that net.sqlcipher.DatabaseUtils makes. Not the vendor's code. */
package net.sqlcipher.database;

public abstract class SQLiteProgram {
	public abstract void bindNull(int index);

	public abstract void bindLong(int index, long value);

	public abstract void bindDouble(int index, double value);

	public abstract void bindString(int index, String value);

	public abstract void bindBlob(int index, byte[] value);
}
