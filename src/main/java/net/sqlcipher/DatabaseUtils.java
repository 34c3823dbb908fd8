/*
 * Binds one Java value to a numbered parameter of a compiled SQLite statement, choosing the bind
 * call from the value's runtime type.
 */
package net.sqlcipher;

import java.text.Collator;

import net.sqlcipher.database.SQLiteProgram;

public class DatabaseUtils {
    
    private static Collator mColl = null;
    
    private static final String[] countProjection = new String[] {"count(*)"};
    
    public static void bindObjectToProgram(SQLiteProgram stmt, int position, Object obj) {
        if (obj == null) {
            stmt.bindNull(position);
        } else if (obj instanceof Double || obj instanceof Float) {
            // Double and Float are tested before the general Number case, so 2.5f binds as the
            // real 2.5 rather than being truncated to the long 2.
            stmt.bindDouble(position, ((Number)obj).doubleValue());
        } else if (obj instanceof Number) {
            // Integer, Long, Short and Byte values land here and are bound as longs.
            stmt.bindLong(position, ((Number)obj).longValue());
        } else if (obj instanceof Boolean) {
            // Booleans are bound as the integers 1 and 0.
            Boolean b = (Boolean)obj;
            if (b) {
                stmt.bindLong(position, 1L);
            } else {
                stmt.bindLong(position, 0L);
            }          
        } else if (obj instanceof byte[]){
            stmt.bindBlob(position, (byte[])obj);
        } else {
            // Any other type is bound as the text of its toString().
            stmt.bindString(position, obj.toString());
        }          
    }

}
