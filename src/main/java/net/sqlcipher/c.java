package net.sqlcipher;

import android.database.CharArrayBuffer;

// Reads column values from the window; values changed in memory take precedence.
public abstract class c extends a_2
{
    /**
     * Inside the getters, the parameter i shadows this field, so the window must be reached as
     * this.i.
     */
    public CursorWindow i;

    @Override
    public CursorWindow a()
    {
        return i;
    }

    @Override
    public void copyStringToBuffer(int i, CharArrayBuffer buffer)
    {
        // Throws on a closed cursor before any value is read.
        d();
        synchronized (c)
        {
            if (a(i))
            {
                super.copyStringToBuffer(i, buffer);
                return;
            }
        }
        this.i.copyStringToBuffer(e, i, buffer);
    }

    @Override
    protected void d()
    {
        super.d();
        // The window field is null once the cursor is closed, so every read goes through this
        // check first.
        if (i == null)
            throw new StaleDataException("Access closed cursor");
    }

    @Override
    public byte[] getBlob(int i)
    {
        d();
        // The lock on c covers the check and the read of a changed value together. If column i has
        // no value changed in memory, the value comes from the window at row e.
        synchronized (c)
        {
            if (a(i))
                return (byte[]) b(i);
        }
        return this.i.getBlob(e, i);
    }

    @Override
    public double getDouble(int i)
    {
        d();
        synchronized (c)
        {
            if (a(i))
                return ((Number) b(i)).doubleValue();
        }
        return this.i.getDouble(e, i);
    }

    @Override
    public float getFloat(int i)
    {
        d();
        synchronized (c)
        {
            if (a(i))
                return ((Number) b(i)).floatValue();
        }
        return this.i.getFloat(e, i);
    }

    @Override
    public int getInt(int i)
    {
        d();
        synchronized (c)
        {
            // The in-memory value must be a Number, or this cast throws. Narrowing keeps only the
            // low bits: the long 4294967297 reads back as 1.
            if (a(i))
                return ((Number) b(i)).intValue();
        }
        return this.i.getInt(e, i);
    }

    @Override
    public long getLong(int i)
    {
        d();
        synchronized (c)
        {
            if (a(i))
                return ((Number) b(i)).longValue();
        }
        return this.i.getLong(e, i);
    }

    @Override
    public short getShort(int i)
    {
        d();
        synchronized (c)
        {
            if (a(i))
                return ((Number) b(i)).shortValue();
        }
        return this.i.getShort(e, i);
    }

    @Override
    public String getString(int i)
    {
        d();
        synchronized (c)
        {
            if (a(i))
                return (String) b(i);
        }
        return this.i.getString(e, i);
    }

    @Override
    public int getType(int i)
    {
        d();
        return this.i.getType(e, i);
    }

    @Override
    public android.database.CursorWindow getWindow()
    {
        return a();
    }

    @Override
    public boolean isNull(int i)
    {
        d();
        synchronized (c)
        {
            if (a(i))
                return b(i) == null;
        }
        return this.i.isNull(e, i);
    }
}
