/*
 * Serves a cursor's column reads from a CursorWindow held in field i, at the current row mPos,
 * unless the column has a value changed in memory. Each getter first calls checkPosition. Then,
 * holding the lock on c, it asks isFieldUpdated and returns getUpdatedField converted to the
 * requested type. Otherwise it reads the window after leaving the lock. getType is the one read
 * that always goes to the window.
 */
package net.sqlcipher;

import android.database.CharArrayBuffer;

// Reads column values from the window; values changed in memory take precedence.
public abstract class AbstractWindowedCursor extends AbstractCursor
{
    /**
     * Inside the getters, the parameter i shadows this field, so the window must be reached as
     * this.i.
     */
    public CursorWindow i;

    /**
     * Hands out the window field itself; getWindow returns the same object, so both give null once
     * the cursor is closed.
     */
    @Override
    public CursorWindow a()
    {
        return i;
    }

    @Override
    public void copyStringToBuffer(int i, CharArrayBuffer buffer)
    {
        // Throws on a closed cursor before any value is read.
        checkPosition();
        synchronized (c)
        {
            if (isFieldUpdated(i))
            {
                // A changed value is copied through the superclass rather than from the window,
                // and the early return keeps the window copy from overwriting it.
                super.copyStringToBuffer(i, buffer);
                return;
            }
        }
        this.i.copyStringToBuffer(mPos, i, buffer);
    }

    @Override
    protected void checkPosition()
    {
        super.checkPosition();
        // The window field is null once the cursor is closed, so every read goes through this
        // check first.
        if (i == null)
            throw new StaleDataException("Access closed cursor");
    }

    @Override
    public byte[] getBlob(int i)
    {
        checkPosition();
        // The lock on c covers the check and the read of a changed value together. If column i has
        // no value changed in memory, the value comes from the window at row mPos.
        synchronized (c)
        {
            if (isFieldUpdated(i))
                return (byte[]) getUpdatedField(i);
        }
        return this.i.getBlob(mPos, i);
    }

    @Override
    public double getDouble(int i)
    {
        checkPosition();
        synchronized (c)
        {
            if (isFieldUpdated(i))
                return ((Number) getUpdatedField(i)).doubleValue();
        }
        return this.i.getDouble(mPos, i);
    }

    @Override
    public float getFloat(int i)
    {
        checkPosition();
        synchronized (c)
        {
            if (isFieldUpdated(i))
                return ((Number) getUpdatedField(i)).floatValue();
        }
        return this.i.getFloat(mPos, i);
    }

    @Override
    public int getInt(int i)
    {
        checkPosition();
        synchronized (c)
        {
            // The in-memory value must be a Number, or this cast throws. Narrowing keeps only the
            // low bits: the long 4294967297 reads back as 1.
            if (isFieldUpdated(i))
                return ((Number) getUpdatedField(i)).intValue();
        }
        return this.i.getInt(mPos, i);
    }

    @Override
    public long getLong(int i)
    {
        checkPosition();
        synchronized (c)
        {
            if (isFieldUpdated(i))
                return ((Number) getUpdatedField(i)).longValue();
        }
        return this.i.getLong(mPos, i);
    }

    @Override
    public short getShort(int i)
    {
        checkPosition();
        synchronized (c)
        {
            // Narrowing keeps the low 16 bits: an in-memory 65537 reads back as 1.
            if (isFieldUpdated(i))
                return ((Number) getUpdatedField(i)).shortValue();
        }
        return this.i.getShort(mPos, i);
    }

    @Override
    public String getString(int i)
    {
        checkPosition();
        synchronized (c)
        {
            // The in-memory value is cast, so a changed value that is not a String throws
            // ClassCastException here.
            if (isFieldUpdated(i))
                return (String) getUpdatedField(i);
        }
        return this.i.getString(mPos, i);
    }

    @Override
    public int getType(int i)
    {
        // There is no in-memory check here, so a changed column still reports the type stored in
        // the window.
        checkPosition();
        return this.i.getType(mPos, i);
    }

    @Override
    public android.database.CursorWindow getWindow()
    {
        return a();
    }

    @Override
    public boolean isNull(int i)
    {
        checkPosition();
        synchronized (c)
        {
            // A changed column counts as null only when its in-memory value is null, whatever the
            // window holds.
            if (isFieldUpdated(i))
                return getUpdatedField(i) == null;
        }
        return this.i.isNull(mPos, i);
    }
}
