/*
 * Wraps a Cursor so it can act as a CrossProcessCursor, copying rows into a window the caller
 * supplies rather than keeping one of its own.
 */
package net.sqlcipher;

import android.database.CrossProcessCursor;

public class CrossProcessCursorWrapper extends CursorWrapper
    implements CrossProcessCursor
{

    public CrossProcessCursorWrapper(Cursor cursordriver)
    {
        super(cursordriver);
    }

    @Override
    public void fillWindow(int i, android.database.CursorWindow cursorwindow)
    {
        // A start position below 0 or past the row count leaves the window untouched.
        if(i < 0 || i > getCount())
            return;
        // Holds a reference so the window cannot be released while it is being filled.
        cursorwindow.acquireReference();
        try
        {
            // Positioned one row before the start so that the first moveToNext lands on row i.
            moveToPosition(i - 1);
            // Clearing runs even when no row follows: with 5 rows and i = 5 the range check
            // passes, and the window is cleared and given its start and columns. The first
            // moveToNext then fails, so no row is added.
            cursorwindow.clear();
            cursorwindow.setStartPosition(i);
            int columnCount = getColumnCount();
            cursorwindow.setNumColumns(columnCount);
            // Stops after the last row or when allocRow cannot make room for another row; each
            // allocated row is written at the cursor's own position.
            while(moveToNext() && cursorwindow.allocRow())
            {
                for(int column = 0; column < columnCount; column++)
                {
                    // Every column is copied as a string or a null, so the window holds no numeric
                    // or blob types.
                    String value = getString(column);
                    if(value != null)
                    {
                        if(!cursorwindow.putString(value, getPosition(), column))
                        {
                            // Drops the partly written row when the window has no room for a
                            // value.
                            cursorwindow.freeLastRow();
                            break;
                        }
                    } else
                    if(!cursorwindow.putNull(getPosition(), column))
                    {
                        cursorwindow.freeLastRow();
                        break;
                    }
                }
            }
        }
        catch(IllegalStateException illegalstateexception)
        {
            // rows that can no longer be read are left out of the window
        }
        finally
        {
            // Runs on every path, including the caught exception, so each acquireReference is
            // matched by one release.
            cursorwindow.releaseReference();
        }
    }

    @Override
    public android.database.CursorWindow getWindow()
    {
        // This cursor owns no window; callers fill one of their own through fillWindow.
        return null;
    }

    /**
     * Accepts every move without preparing any data for the new position.
     */
    @Override
    public boolean onMove(int i, int j)
    {
        return true;
    }
}
