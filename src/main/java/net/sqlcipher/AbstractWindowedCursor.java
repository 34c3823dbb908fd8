package net.sqlcipher;

import android.database.CharArrayBuffer;

// Reads column values from the window; values changed in memory take precedence.
public abstract class AbstractWindowedCursor extends AbstractCursor
{
    public CursorWindow mWindow;

    @Override
    public CursorWindow a()
    {
        return mWindow;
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
                super.copyStringToBuffer(i, buffer);
                return;
            }
        }
        mWindow.copyStringToBuffer(mPos, i, buffer);
    }

    @Override
    protected void checkPosition()
    {
        super.checkPosition();
        // The window field is null once the cursor is closed, so every read goes through this
        // check first.
        if (mWindow == null)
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
        return mWindow.getBlob(mPos, i);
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
        return mWindow.getDouble(mPos, i);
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
        return mWindow.getFloat(mPos, i);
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
        return mWindow.getInt(mPos, i);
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
        return mWindow.getLong(mPos, i);
    }

    @Override
    public short getShort(int i)
    {
        checkPosition();
        synchronized (c)
        {
            if (isFieldUpdated(i))
                return ((Number) getUpdatedField(i)).shortValue();
        }
        return mWindow.getShort(mPos, i);
    }

    @Override
    public String getString(int i)
    {
        checkPosition();
        synchronized (c)
        {
            if (isFieldUpdated(i))
                return (String) getUpdatedField(i);
        }
        return mWindow.getString(mPos, i);
    }

    @Override
    public int getType(int i)
    {
        checkPosition();
        return mWindow.getType(mPos, i);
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
            if (isFieldUpdated(i))
                return getUpdatedField(i) == null;
        }
        return mWindow.isNull(mPos, i);
    }
}
